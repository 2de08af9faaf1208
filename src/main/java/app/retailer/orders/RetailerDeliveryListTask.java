/*
 * Searches retailer delivery challans, optionally narrowed by a MarketPeriodCriteria, and delivers
 * the list to a ResultListener. setFilter stores the criteria. execute turns it into a
 * SearchCriteriaDTO and enqueues the search, and onListResponse validates the reply. Successful
 * results carry the content list itself, not the page wrapper, so an empty list is a valid result
 * distinct from EmptyResult.
 */
package app.retailer.orders;

import android.content.Context;

import app.api.DeliveryChallanApi;
import app.dalveno.criteria.MarketPeriodCriteria;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.RetailerToDealerDeliveryListResponse;
import com.dalveno.generic.response.RetailerToDealerDeliveryListResponseData;
import com.dalveno.lovello.R;

import exception.ValidationException;

import util.DateUtils;
import util.DialogUtils;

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

public class RetailerDeliveryListTask extends BaseTask {

    public static Integer requestTag = RetailerDeliveryListTask.class.getName().hashCode();

    /**
     * Kept across execute calls until replaced; null means only active records are requested.
     */
    private MarketPeriodCriteria filter;

    public RetailerDeliveryListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onListResponse(RetailerToDealerDeliveryListResponse response) {
        try {
            checkResponse(response);
            RetailerToDealerDeliveryListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            List<RetailerToDealerDeliveryChallanDTO> list = data.getContent();
            if (list == null) throw new ValidationException(name, "Details");
            // The listener gets the raw list, and an empty list is passed through unchanged.
            if (listener != null) listener.onResult(new TaskResult(list, requestTag));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    public void setFilter(MarketPeriodCriteria filter) {
        this.filter = filter;
    }

    @Override
    public void execute() {
        Retrofit apiService = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO searchDto = new SearchCriteriaDTO();
        // Active is requested on every search, filtered or not.
        searchDto.setActive(true);
        if (filter != null) {
            // The criteria's name field carries the delivery status to filter on.
            searchDto.setDeliveryStatus(filter.getName());
            searchDto.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            searchDto.setToDate(DateUtils.formatDate(filter.getEndDate()));
            if (filter.getMarket() != null) {
                // The criteria hold a single market, so this is a one-element list.
                searchDto.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        Call<RetailerToDealerDeliveryListResponse> apiCall = apiService.create(DeliveryChallanApi.class).search(searchDto);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<RetailerToDealerDeliveryListResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<RetailerToDealerDeliveryListResponse> response) {
                // Progress clears first, so the indicator is gone before any validation dialog
                // appears.
                hideProgress();
                onListResponse(response.body());
            }
        });
    }
}
