/*
 * Fetches a filtered list of customer engagements from the engagement API and hands it to a
 * ResultListener. Callers set the approval filter, customer and date range through the setters,
 * then call execute, which copies those fields into a SearchCriteriaDTO, shows progress, registers
 * the call with the base task and enqueues it. handleListResponse validates the reply. The
 * listener, when present, gets the engagement list on success or an EmptyResult on any failure,
 * each tagged with requestTag.
 */
package app.engagement;

import android.content.Context;

import app.api.CustomerEngagementApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerEngagementListResponse;
import com.dalveno.generic.response.CustomerEngagementListResponseData;
import com.dalveno.lovello.R;

import util.DateUtils;
import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

public class CustomerEngagementListTask extends BaseTask {
    /**
     * Tag put on every TaskResult this task sends, taken from the hash of the fully qualified
     * class name, so a listener shared by several tasks can tell which task a result came from.
     */
    public static Integer requestTag = CustomerEngagementListTask.class.getName().hashCode();

    /**
     * These filter fields are read only when execute runs, so the setters must be called before
     * it; any field never set stays null and is passed on as null.
     */
    private String approveFilter;
    private Calendar fromDate;
    private Calendar toDate;
    private CustomerDTO customer;

    public CustomerEngagementListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApiService(context);

        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Every search asks for active engagements only; the remaining criteria come from the
        // setter fields.
        searchCriteria.setActive(Boolean.TRUE);

        searchCriteria.setApproveFilter(approveFilter);
        // With no customer set, no customer id is put on the criteria.
        if (customer != null) {
            searchCriteria.setCustomerId(customer.getId());
        }

        searchCriteria.setFromDate(DateUtils.formatDate(fromDate));
        searchCriteria.setToDate(DateUtils.formatDate(toDate));

        Call<CustomerEngagementListResponse> call = apiClient.create(CustomerEngagementApi.class).listCustomerEngagements(searchCriteria);
        // Progress is shown and the call is registered with the base task before enqueueing, so
        // each callback path below hides progress again before reporting.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<CustomerEngagementListResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                // No dialog is raised in this handler; the listener only receives an empty result.
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<CustomerEngagementListResponse> response) {
                hideProgress();
                CustomerEngagementListResponse res = response.body();
                handleListResponse(res);
            }
        });
    }

    private void handleListResponse(CustomerEngagementListResponse response) {
        try {
            // checkResponse runs first, then the data block and its content list are each
            // required; any exception in this block, from checkResponse included, shows an error
            // dialog and sends an EmptyResult instead.
            checkResponse(response);
            CustomerEngagementListResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            List<EngagementDTO> list = data.getContent();
            if (list == null) {
                throw new ValidationException(name, "List");
            }
            // An empty but non-null list counts as success and is passed on unchanged.
            if (listener != null) listener.onResult(new TaskResult(list, requestTag));
        } catch (Exception exception) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }
}
