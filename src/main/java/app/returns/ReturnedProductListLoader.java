/*
 * Loads the list of returned products from the server, narrowed by optional criteria. Callers set
 * a CustomerDistributorTextCriteria with setFilter and then call execute. execute turns the filter
 * into a SearchCriteriaDTO, enqueues the DistributorReturnedProductApi call with progress shown,
 * and passes the reply to handleResponse. The listener receives the ReturnedProductDTO list on
 * success or an EmptyResult on failure, tagged with taskId.
 */
package app.returns;

import android.content.Context;

import app.api.DistributorReturnedProductApi;
import app.dalveno.criteria.CustomerDistributorTextCriteria;
import app.common.ApiClientFactory;
import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DateUtils;
import util.DialogUtils;

import com.dalveno.generic.dto.ReturnedProductDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ReturnedProductListResponse;
import com.dalveno.generic.response.ReturnedProductListResponseData;
import com.dalveno.lovello.R;

import java.util.List;

/**
 * Retrieve the returned product list
 *
 */
public class ReturnedProductListLoader extends BaseTask {

    public static Integer taskId = ReturnedProductListLoader.class.getName().hashCode();

    /**
     * Optional, and read only when execute builds the request, so a change affects only the next
     * execute.
     */
    private CustomerDistributorTextCriteria filter;

    public ReturnedProductListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Handle response
     *
     * @param response {@link ReturnedProductListResponse}
     */
    private void handleResponse(ReturnedProductListResponse response) {
        try {
            checkResponse(response);
            ReturnedProductListResponseData responseData = response.getData();
            if (responseData == null) throw new ValidationException(name, "Data");
            List<ReturnedProductDTO> returnedProductList = responseData.getContent();
            // Only a null list is rejected; an empty list is a valid result and reaches the
            // listener as it is.
            if (returnedProductList == null) throw new ValidationException(name, "List");

            if (listener != null) listener.onResult(new TaskResult(returnedProductList, taskId));
        } catch (Exception e) {
            // Response errors show an error dialog before the EmptyResult; network failures in
            // onFailure do not.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskId));
        }
    }

    public void setFilter(CustomerDistributorTextCriteria filter) {
        this.filter = filter;
    }

    @Override
    public void execute() {
        Retrofit apiService = ApiClientFactory.createApiService(context);

        SearchCriteriaDTO searchParam = new SearchCriteriaDTO();
        // Active is always requested; with no filter set it is the only criterion sent.
        searchParam.setActive(true);

        if (filter != null) {
            // The criteria's name carries the return status filter and its code carries the
            // approve filter; both are copied without checks.
            searchParam.setReturnStatusFilter(filter.getName());
            searchParam.setApproveFilter(filter.getCode());
            // Start and end dates go through DateUtils.formatDate, so the request carries them as
            // formatted strings.
            searchParam.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            searchParam.setToDate(DateUtils.formatDate(filter.getEndDate()));

            // The distributor is optional within the filter; without it no distributor id is sent.
            if (filter.getDistributor() != null) {
                searchParam.setDistributorId(filter.getDistributor().getId());
            }
        }

        Call<ReturnedProductListResponse> call =
                apiService.create(DistributorReturnedProductApi.class)
                        .listDistributorReturnedProducts(searchParam);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ReturnedProductListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // A failed call reports only an EmptyResult, with no dialog.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }

            @Override
            public void onSuccess(Response<ReturnedProductListResponse> r) {
                // hideProgress runs in both callbacks, closing what showProgress opened before the
                // call.
                hideProgress();
                handleResponse(r.body());
            }
        });
    }
}
