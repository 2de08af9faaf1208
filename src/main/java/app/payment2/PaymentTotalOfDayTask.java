/*
 * Fetches the total of customer payments for one day, optionally for one market, and reports it as
 * a Double to the ResultListener. setFilter stores a MarketDateModel. execute reads that model to
 * build the date string and the market id list, then enqueues getTotalOfDay. The ApiCallback sends
 * EmptyResult on a transport failure and a delivered body to handleResponse. handleResponse
 * reports the total or, after an error dialog, EmptyResult.
 */
package app.payment2;

import android.content.Context;

import app.api.CustomerPaymentApi;
import app.common.ApiClientFactory;
import app.dalveno.criteria.MarketDateModel;
import exception.ValidationException;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DateUtils;
import util.DialogUtils;

import com.dalveno.generic.response.CustomerPaymentTotalOfDayResponse;
import com.dalveno.generic.response.CustomerPaymentTotalOfDayResponseData;
import com.dalveno.lovello.R;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PaymentTotalOfDayTask extends BaseTask {

    public static Integer requestCode = PaymentTotalOfDayTask.class.getName().hashCode();
    /**
     * Can be assigned directly or through setFilter; either way it is read only when execute runs.
     * Null means neither a date nor a market is sent.
     */
    public MarketDateModel filter;

    public PaymentTotalOfDayTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleResponse(CustomerPaymentTotalOfDayResponse response) {
        try {
            checkResponse(response);
            CustomerPaymentTotalOfDayResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            Double totalOfDate = data.getTotal();
            // A missing total is an error, while a total of 0.0 is valid and is reported like any
            // other value.
            if (totalOfDate == null) throw new ValidationException(name, "List");
            if (listener != null) listener.onResult(new TaskResult(totalOfDate, requestCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    public void setFilter(MarketDateModel filter) {
        this.filter = filter;
    }

    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        CustomerPaymentApi customerPaymentApi = apiClient.create(CustomerPaymentApi.class);
        // Both arguments stay null unless the filter supplies them, and each is filled
        // independently. A filter with market id 5 and no date sends [5] with a null date. A
        // filter with a date and no market sends the formatted date and a null list.
        String paymentDate = null;
        List<Long> marketIdList = null;
        if (filter != null) {
            // market id
            if (filter.getMarket() != null) {
                marketIdList = Collections.singletonList(filter.getMarket().getId());
            }
            // payment date
            if (filter.getDate() != null) {
                paymentDate = DateUtils.formatDate(filter.getDate());
            }
        }
        // Both values go to the API as they stand, nulls included.
        Call<CustomerPaymentTotalOfDayResponse> apiCall = customerPaymentApi.getTotalOfDay(paymentDate, marketIdList);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<CustomerPaymentTotalOfDayResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                // This path opens no dialog of its own; the listener still gets one EmptyResult
                // tagged with requestCode.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<CustomerPaymentTotalOfDayResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
