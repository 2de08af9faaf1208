/*
 * Searches the dealer-delivery API for active deliveries, optionally narrowed by a
 * MarketPeriodCriteria, and delivers the list to the listener. setFilter must be called before
 * execute for the filter to shape the request. execute copies the filter into a SearchCriteriaDTO,
 * shows progress, hands the call to addCall and enqueues it. The ApiCallback hides progress and
 * routes the body to handleListResponse, which sends the list or, on any failure, an EmptyResult.
 */
package delivery.challan;

import android.content.Context;

import app.api.DealerDeliveryApi;
import app.common.ApiClientFactory;

import app.dalveno.criteria.MarketPeriodCriteria;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DealerDeliveryListResponse;
import com.dalveno.generic.response.DealerDeliveryListResponseData;
import com.dalveno.lovello.R;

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

import exception.ValidationException;

/** List delivery task */
public class DeliveryListTask extends BaseTask {

    public static Integer requestId = DeliveryListTask.class.getName().hashCode();
    /**
     * Optional search filter; when it is null, only the active flag is sent. It is read when
     * execute builds the request, so a later change affects only later calls.
     */
    private MarketPeriodCriteria filter;

    /**
     * Constructor
     *
     * @param context {@code Context}
     * @param listener {@code ResultListener}
     */
    public DeliveryListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /** Load data from api */
    @Override
    public void execute() {
        Retrofit client = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // The active flag is always requested, whether or not a filter is set.
        criteria.setActive(true);
        if (this.filter != null) {
            // The filter's name is sent as the delivery status, and its start and end dates are
            // formatted by DateUtils into the from and to bounds.
            criteria.setDeliveryStatus(this.filter.getName());
            criteria.setFromDate(DateUtils.formatDate(this.filter.getStartDate()));
            criteria.setToDate(DateUtils.formatDate(this.filter.getEndDate()));
            // The market is optional within the filter; when it is set, its id is wrapped in a
            // one-element list, because the criteria takes a list of market ids.
            if (this.filter.getMarket() != null) {
                criteria.setMarketIdList(Collections.singletonList(this.filter.getMarket().getId()));
            }
        }
        DealerDeliveryApi service = client.create(DealerDeliveryApi.class);
        final Call<DealerDeliveryListResponse> call = service.listDealerDeliveries(criteria);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<DealerDeliveryListResponse>(context) {
                    @Override
                    public void onSuccess(Response<DealerDeliveryListResponse> result) {
                        DeliveryListTask.this.hideProgress();
                        // Hides progress before handling the body, so the indicator is gone
                        // whether the handler sends the list or an EmptyResult.
                        handleListResponse(result.body());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        DeliveryListTask.this.hideProgress();
                        if (DeliveryListTask.this.listener != null) {
                            DeliveryListTask.this.listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }
                });
    }

    private void handleListResponse(DealerDeliveryListResponse response) {
        try {
            checkResponse(response);
            DealerDeliveryListResponseData listResponseData = response.getData();
            if (listResponseData == null) {
                throw new ValidationException(name, "Data");
            }
            // An empty list is a valid result and goes to the listener; only a null list is
            // treated as an error.
            List<DealerDeliveryChallanDTO> list = listResponseData.getContent();
            if (list == null) {
                throw new ValidationException(name, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(list, requestId));
            }
        } catch (Exception ex) {
            // Shows the exception message, then sends an EmptyResult, so the listener still gets
            // one result for this request.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

    /**
     * Replaces the filter used by the next execute; passing null removes the filter.
     */
    public void setFilter(MarketPeriodCriteria filter) {
        this.filter = filter;
    }
}
