package customersync;

import android.content.Context;

import app.api.CustomerService;
import app.common.ApiClientFactory;
import app.common.ResultListener;

import com.dalveno.generic.response.CustomerListResponseData;
import com.dalveno.generic.response.GenericMicroserviceResponse;
import com.dalveno.lovello.R;

import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.TaskResult;
import util.DialogUtils;

/**
 * Brings the user's customers in one approval status to the app, page by page: each execute asks
 * for the page after the one last answered, starting with the first. The listener gets the whole
 * page data, so it can read the page block, or an EmptyResult after a failure.
 */
public class CustomerSyncTask extends BaseTask {
    public static Integer requestTag = CustomerSyncTask.class.getName().hashCode();

    private String approveFilter;

    public CustomerSyncTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    /**
     * The number of customers a page holds; -1 asks for all of them.
     */
    public void setLimit(int limit) {
        setPageSize(limit);
    }

    @Override
    public void execute() {
        CustomerService service = ApiClientFactory.createAuthenticatedService(context).create(CustomerService.class);
        Call<GenericMicroserviceResponse<CustomerListResponseData>> call =
                service.syncCustomersToApp(page, size, approveFilter);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<GenericMicroserviceResponse<CustomerListResponseData>>(context) {
            @Override
            public void onSuccess(Response<GenericMicroserviceResponse<CustomerListResponseData>> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }
        });
    }

    private void handleResponse(GenericMicroserviceResponse<CustomerListResponseData> response) {
        try {
            checkResponse(response);
            CustomerListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            // The page numbers of the answer count from 1, so the number answered is the index of
            // the next page to ask for.
            updatePaging(data);
            if (listener != null) {
                listener.onResult(new TaskResult(data, requestTag));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }
}
