/*
 * Fetches an order amount and count for one day, optionally limited to one market, and passes the
 * OrderAmountAndCountDto to the listener. execute reads filter, turns it into a date string and a
 * market id list, enqueues getOrderTotalOfDay through an ApiCallback and hands the body to
 * handleResponse. A failed call sends an EmptyResult; a failed check on the response shows an
 * error dialog and then also sends an EmptyResult, both under the same requestCode.
 */
package app.orders;

import android.content.Context;

import app.api.FenroBexApi;
import app.dalveno.criteria.MarketDateModel;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.OrderAmountAndCountDto;
import com.dalveno.generic.response.OrderTotalOfDayResponse;
import com.dalveno.generic.response.OrderTotalOfDayResponseData;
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

public class OrderTotalOfDayTask extends BaseTask {

    public static Integer requestCode = OrderTotalOfDayTask.class.getName().hashCode();
    /**
     * Can be set directly or through setFilter before execute; when it is null, both the date and
     * the market list are sent as null.
     */
    public MarketDateModel filter;

    public OrderTotalOfDayTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit commonApi = ApiClientFactory.createApiService(context);
        FenroBexApi api = commonApi.create(FenroBexApi.class);
        // prepare search criteria
        String date = null;
        // Each part of the filter is optional, and a missing part stays null in the
        // getOrderTotalOfDay call instead of taking a default.
        List<Long> marketIdList = null;
        if(filter != null) {
            // -- unwrap filter
            if (filter.getMarket() != null) {
                // A single market becomes a one-element list, so market id 7 is sent as [7].
                marketIdList = Collections.singletonList(filter.getMarket().getId());
            }
            if(filter.getDate() != null) {
                date = DateUtils.formatDate(filter.getDate());
            }
        }
        // call
        Call<OrderTotalOfDayResponse> call = api.getOrderTotalOfDay(date, marketIdList);
        // show loading
        showProgress();
        // add call to list
        addCall(call);
        // handle response
        call.enqueue(new ApiCallback<OrderTotalOfDayResponse>(context) {
            @Override
            public void onSuccess(Response<OrderTotalOfDayResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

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
     * Passes the dto only when checkResponse passes and both data and its dto are non-null; any
     * exception shows its message and is followed by an EmptyResult, so the listener gets an
     * answer either way.
     */
    private void handleResponse(OrderTotalOfDayResponse response) {
        try {
            checkResponse(response);
            OrderTotalOfDayResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            OrderAmountAndCountDto result = data.getDto();
            if (result == null) {
                throw new ValidationException(name, "List");
            }
            // result
            if (null != listener) {
                listener.onResult(new TaskResult(result, requestCode));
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
     * Replaces the filter used by the next execute; passing null removes both the date and the
     * market limits.
     */
    public void setFilter(MarketDateModel filter) {
        this.filter = filter;
    }
}
