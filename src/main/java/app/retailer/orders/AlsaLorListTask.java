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
import task.ResultListener;
import task.TaskResult;

import java.util.Collections;

import mc.b_2;
import mc.t_2;
import mc.u_2;

/**
 * Searches retailer orders and passes the whole response data block, not just its content, to the
 * listener.
 */
public class AlsaLorListTask extends BaseTask {

    public static Integer requestTag = AlsaLorListTask.class.getName().hashCode();

    private DealerSalesCriteria filter;

    public AlsaLorListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Content must be non-null, but the listener receives the data object itself rather than only
     * the content list.
     */
    private void onListResponse(RetailerToDealerOrderListResponse response) {
        try {
            checkResponse(response);
            RetailerToDealerOrderListResponseData data = response.getData();
            if (data == null) throw new ValidationException(this.errorContext, "Data");
            if (data.getContent() == null) throw new ValidationException(this.errorContext, "Details");
            if (listener != null) {
                listener.onResult(new TaskResult(data, requestTag));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    /**
     * May be null, in which case only active orders are requested; kept between runs until
     * replaced.
     */
    public void setFilter(DealerSalesCriteria filter) {
        this.filter = filter;
    }

    @Override
    public void execute() {
        u_2 apiService = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO searchDto = new SearchCriteriaDTO();
        searchDto.setActive(true);
        if (filter != null) {
            // Dealer and customer are optional, and their ids are sent only when selected.
            if (filter.getDealer() != null) searchDto.setDealerId(filter.getDealer().getId());
            if (filter.getCustomer() != null) searchDto.setCustomerId(filter.getCustomer().getId());
            searchDto.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            searchDto.setToDate(DateUtils.formatDate(filter.getEndDate()));
            // The generic criteria fields carry order-specific meanings: name is the approve
            // filter, code the order type, active the completion flag.
            searchDto.setApproveFilter(filter.getName());
            searchDto.setOrderType(filter.getCode());
            searchDto.setIsComplete(filter.getActive());
            if (filter.getMarket() != null) {
                // The search takes a list of markets, so a single selected market is sent as a
                // one-element list.
                searchDto.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            // The description text is converted by ValidationUtils.toPaymentType before it is
            // sent.
            searchDto.setPaymentType(ValidationUtils.toPaymentType(filter.getDescription()));
        }
        b_2<RetailerToDealerOrderListResponse> apiCall = apiService.b(AlsaLorApi.class).search(searchDto);
        showProgress();
        trackCall(apiCall);
        apiCall.p(new ApiCallback<RetailerToDealerOrderListResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(t_2<RetailerToDealerOrderListResponse> response) {
                hideProgress();
                onListResponse(response.a());
            }
        });
    }
}
