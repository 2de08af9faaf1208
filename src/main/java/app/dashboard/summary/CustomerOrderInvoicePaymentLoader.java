/*
 * Fetches customer order, invoice and payment figures for a chosen period and passes the
 * DailyOrderPaymentInfoDTO to the listener together with the period code. The request is sent from
 * setPeriod itself, so setDateRange has to be called first. setPeriod reads the stored range,
 * turns the period code into a from/to window, shows progress and enqueues the call. The callback
 * hides progress and handleResponse validates the body. A successful result carries the period so
 * the listener can tell windows apart, while an EmptyResult carries only the requestId.
 */
package app.dashboard.summary;

import android.content.Context;

import app.api.DashboardApi;
import app.dalveno.criteria.DateCriteria;
import app.common.ApiClientFactory;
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
import exception.ValidationException;

import com.dalveno.generic.dto.DailyOrderPaymentInfoDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerOrderInvoicePaymentResponse;
import com.dalveno.generic.response.CustomerOrderInvoicePaymentResponseData;
import com.dalveno.lovello.R;

import java.util.Calendar;

public class CustomerOrderInvoicePaymentLoader extends BaseTask {

    public static Integer requestId = CustomerOrderInvoicePaymentLoader.class.getName().hashCode();
    /**
     * Supplies the reference date. While it is null no date bounds are set, whatever the period.
     */
    private DateCriteria dateRange;
    /**
     * Kept so handleResponse can attach the requested period to a successful result.
     */
    private int period;

    public CustomerOrderInvoicePaymentLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(CustomerOrderInvoicePaymentResponse response) {
        try {
            checkResponse(response);
            CustomerOrderInvoicePaymentResponseData responseData = response.getData();
            if (responseData == null) throw new ValidationException(name, "Data");
            DailyOrderPaymentInfoDTO details = responseData.getDailyStatus();
            if (details == null) throw new ValidationException(name, "Details");
            // The period is added as a third TaskResult argument only on success.
            if (listener != null) listener.onResult(new TaskResult(details, requestId, period));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    /**
     * Besides storing the period, this sends a request right away. Two calls with different
     * periods give two requests and two results.
     */
    public void setPeriod(int period) {
        this.period = period;
        Retrofit apiService = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        if(dateRange != null) {
            // Codes 0 and 1 select the day of the date, 2 its calendar month and 3 the month
            // before. Any other value matches no case, and the criteria keep only the active flag.
            switch (period) {
                case 0:
                case 1: // day of the given date
                    criteria.setFromDate(DateUtils.formatDate(DateUtils.startOfDay(dateRange.getDate())));
                    criteria.setToDate(DateUtils.formatDate(DateUtils.endOfDay(dateRange.getDate())));
                    break;
                case 2: // month of the given date
                    criteria.setFromDate(DateUtils.formatDate(DateUtils.startOfMonth(dateRange.getDate())));
                    criteria.setToDate(DateUtils.formatDate(DateUtils.endOfMonth(dateRange.getDate())));
                    break;
                // For example, a date of 15 March becomes 15 February, so the window runs from the
                // start to the end of February.
                case 3: // month before the given date
                    Calendar date = dateRange.getDate();
                    if(date != null) {
                        // Cloning leaves the Calendar held by the shared DateCriteria unchanged
                        // for later requests.
                        date = (Calendar) date.clone();
                        // Calendar.add clamps the day when needed. For example, 31 March minus one
                        // month gives the last day of February, which is still inside February.
                        date.add(Calendar.MONTH, -1);
                    }
                    criteria.setFromDate(DateUtils.formatDate(DateUtils.startOfMonth(date)));
                    criteria.setToDate(DateUtils.formatDate(DateUtils.endOfMonth(date)));
                    break;
            }

        }
        Call<CustomerOrderInvoicePaymentResponse> apiCall = apiService.create(DashboardApi.class).getCustomerOrderInvoicePayment(criteria);
        // Shown before enqueueing, and both callbacks hide it again.
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(
            new ApiCallback<CustomerOrderInvoicePaymentResponse>(context) {

                @Override
                public void onFailure(Throwable t) {
                    hideProgress();
                    if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }

                @Override
                public void onSuccess(Response<CustomerOrderInvoicePaymentResponse> response) {
                    hideProgress();
                    // The raw body goes to handleResponse, whose checks decide between data and an
                    // EmptyResult.
                    handleResponse(response.body());
                }
            }
        );
    }

    public void setDateRange(DateCriteria dateRange) {
        this.dateRange = dateRange;
    }
}
