package app.payment2;

import android.content.Context;

import app.api.CustomerPaymentApi;
import app.common.ApiClientFactory;
import app.dalveno.criteria.MarketDateModel;
import app.exception.ValidationException;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.ResultListener;
import app.task.TaskResult;
import app.util.DateUtils;
import app.util.DialogUtils;

import com.dalveno.generic.response.CustomerPaymentTotalOfDayResponse;
import com.dalveno.generic.response.CustomerPaymentTotalOfDayResponseData;
import com.dalveno.lovello.R;

import java.util.Collections;
import java.util.List;

import mc.b_2;
import mc.t_2;
import mc.u_2;

/**
 * Loads the payment total for one day, optionally for one market, and reports it as a Double, or
 * as EmptyResult on failure.
 */
public class PaymentTotalOfDayTask extends BaseTask {

    /**
     * Derived from the class name so listeners can tell this task's results apart; success and
     * failure carry the same code.
     */
    public static Integer requestCode = PaymentTotalOfDayTask.class.getName().hashCode();
    public MarketDateModel filter;

    public PaymentTotalOfDayTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Any failed check, including checkResponse, shows an error dialog and reports EmptyResult, so
     * the listener gets one result per response.
     */
    private void handleResponse(CustomerPaymentTotalOfDayResponse response) {
        try {
            checkResponse(response);
            CustomerPaymentTotalOfDayResponseData data = response.getData();
            if (data == null) throw new ValidationException(source, "Data");
            Double totalOfDate = data.getTotal();
            // A total of zero is accepted; only a missing total is an error.
            if (totalOfDate == null) throw new ValidationException(source, "List");
            if (listener != null) listener.onResult(new TaskResult(totalOfDate, requestCode));
        } catch (Exception ex) {
            DialogUtils.showError(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    public void setFilter(MarketDateModel filter) {
        this.filter = filter;
    }

    @Override
    public void load() {
        u_2 apiClient = ApiClientFactory.createApiService(context);
        CustomerPaymentApi customerPaymentApi = apiClient.b(CustomerPaymentApi.class);
        String paymentDate = null;
        List<Long> marketIdList = null;
        // Without a filter, or with a part of it unset, that parameter is sent as null.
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
        b_2<CustomerPaymentTotalOfDayResponse> apiCall = customerPaymentApi.getTotalOfDay(paymentDate, marketIdList);
        showProgress();
        track(apiCall);
        apiCall.p(new ApiCallback<CustomerPaymentTotalOfDayResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(t_2<CustomerPaymentTotalOfDayResponse> response) {
                // Progress is hidden on both paths before the listener runs.
                hideProgress();
                handleResponse(response.a());
            }
        });
    }
}
