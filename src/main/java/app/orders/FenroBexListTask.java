/*
 * Queries the server for FenroBexDTO orders that match a DealerSalesCriteria filter and a sort,
 * then passes the list to the listener. Callers set the filter and the sort fields first; execute
 * copies them into a SearchCriteriaDTO, enqueues listSecondaryOrders through an ApiCallback and
 * hands the body to handleResponse. A failed call, and any failed check on the response, sends an
 * EmptyResult under the same requestCode, so the listener hears back on failure as well as on
 * success.
 */
package app.orders;

import android.content.Context;

import app.api.FenroBexApi;
import app.dalveno.criteria.DealerSalesCriteria;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.FenroBexListResponse;
import com.dalveno.generic.response.FenroBexListResponseData;
import com.dalveno.lovello.R;

import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

public class FenroBexListTask extends BaseTask {

    public static Integer requestCode = FenroBexListTask.class.getName().hashCode();

    /**
     * Optional; when it is null, the request carries only active=true and the two sort values.
     */
    private DealerSalesCriteria filter;
    /**
     * Sent as is, so a null value goes into the criteria unchanged.
     */
    private String sortBy;
    private String sortOrder;

    public FenroBexListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit commonApi = ApiClientFactory.createApiService(context);
        FenroBexApi api = commonApi.create(FenroBexApi.class);
        // prepare search criteria
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // -- unwrap filter
        searchCriteria.setActive(true);
        if(filter != null) {
            // DealerSalesCriteria fields are reused under other meanings: name becomes the approve
            // filter, code the order type, active the completion flag, description the payment
            // type through ValidationUtils.toPaymentType, approved the subordinates-only flag and
            // sequence the user id.
            searchCriteria.setApproveFilter(filter.getName());
            searchCriteria.setOrderType(filter.getCode());
            searchCriteria.setIsComplete(filter.getActive());
            // Distributor and market are optional, and only their ids are sent; a market with id
            // 12 becomes the one-element list [12].
            if (filter.getDistributor() != null) {
                searchCriteria.setDistributorId(filter.getDistributor().getId());
            }
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            searchCriteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
            if (filter.getMarket() != null) {
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            searchCriteria.setPaymentType(ValidationUtils.toPaymentType(filter.getDescription()));
            searchCriteria.setSubordinatesOnly(filter.getApproved());
            searchCriteria.setUserId(filter.getSequence());
        }
        // -- set sort by
        searchCriteria.setSortBy(sortBy);
        searchCriteria.setSortOrder(sortOrder);
        // call
        Call<FenroBexListResponse> call = api.listSecondaryOrders(searchCriteria);
        // show loading
        showProgress();
        // add call to list
        addCall(call);
        // handle response
        call.enqueue(new ApiCallback<FenroBexListResponse>(context) {
            @Override
            public void onSuccess(Response<FenroBexListResponse> response) {
                hideProgress();
                // The body can be null here; checkResponse or getData then throws, and the
                // catch in handleResponse reports it.
                handleResponse(response.body());
            }

            // A failed call sends an EmptyResult instead of a list, so the listener can tell that
            // the load ended without data.
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (null != listener) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }
        });
    }

    /**
     * Sends the list only if checkResponse accepts the response and both data and its content are
     * non-null; an empty list still counts as a valid result. Any exception shows its message
     * through DialogUtils and is followed by an EmptyResult.
     */
    private void handleResponse(FenroBexListResponse response) {
        try {
            checkResponse(response);
            FenroBexListResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            List<FenroBexDTO> mainList = data.getContent();
            if (mainList == null) {
                throw new ValidationException(name, "List");
            }
            // result
            if (null != listener) {
                listener.onResult(new TaskResult(mainList, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            // result
            if (null != listener) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    /**
     * execute reads these fields when it runs, so setters must be called before it; a later change
     * affects only the next execute.
     */
    public void setFilter(DealerSalesCriteria filter) {
        this.filter = filter;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }
}
