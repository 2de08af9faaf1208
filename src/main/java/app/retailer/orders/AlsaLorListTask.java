/*
 * Searches retailer-to-dealer orders using an optional DealerSalesCriteria and hands the resulting
 * page data to a ResultListener. setFilter must be called before execute for the filter to apply.
 * execute copies the filter into a SearchCriteriaDTO and enqueues the search, and onListResponse
 * validates the reply. The filter stays on the task, so later execute calls reuse it until it is
 * replaced.
 */
package app.retailer.orders;

import android.content.Context;

import app.api.AlsaLorApi;
import app.dalveno.criteria.DealerSalesCriteria;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.RetailerToDealerOrderListResponse;
import com.dalveno.generic.response.RetailerToDealerOrderListResponseData;
import com.dalveno.lovello.R;

import exception.ValidationException;

import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AlsaLorListTask extends BaseTask {

    public static Integer requestTag = AlsaLorListTask.class.getName().hashCode();

    /**
     * Null means no filter, and only the active flag is sent.
     */
    private DealerSalesCriteria filter;

    public AlsaLorListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onListResponse(RetailerToDealerOrderListResponse response) {
        try {
            checkResponse(response);
            RetailerToDealerOrderListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            // Content must be non-null, though an empty list passes. The listener gets the whole
            // data object, not just the content list.
            if (data.getContent() == null) throw new ValidationException(name, "Details");
            if (listener != null) {
                listener.onResult(new TaskResult(data, requestTag));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    public void setFilter(DealerSalesCriteria filter) {
        this.filter = filter;
    }

    @Override
    public void execute() {
        Retrofit apiService = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO searchDto = new SearchCriteriaDTO();
        // Active is requested on every search, with or without a filter.
        searchDto.setActive(true);
        if (filter != null) {
            // Dealer, customer and market are optional; each id is set only when its object is
            // present.
            if (filter.getDealer() != null) searchDto.setDealerId(filter.getDealer().getId());
            if (filter.getCustomer() != null) searchDto.setCustomerId(filter.getCustomer().getId());
            searchDto.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            searchDto.setToDate(DateUtils.formatDate(filter.getEndDate()));
            // General criteria fields take list-specific meanings here. Name is the approval
            // filter, code the order type, active the completion flag, and description the payment
            // type after ValidationUtils.toPaymentType.
            searchDto.setApproveFilter(filter.getName());
            searchDto.setOrderType(filter.getCode());
            searchDto.setIsComplete(filter.getActive());
            if (filter.getMarket() != null) {
                // The criteria hold a single market, so the id list has exactly one entry.
                searchDto.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            searchDto.setPaymentType(ValidationUtils.toPaymentType(filter.getDescription()));
        }
        Call<RetailerToDealerOrderListResponse> apiCall = apiService.create(AlsaLorApi.class).search(searchDto);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<RetailerToDealerOrderListResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<RetailerToDealerOrderListResponse> response) {
                hideProgress();
                onListResponse(response.body());
            }
        });
    }
}
