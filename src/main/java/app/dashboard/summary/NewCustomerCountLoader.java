/*
 * Requests the number of new customers for a single day from the dashboard API and passes that
 * Integer to the listener. After an optional setDateRange, execute builds criteria with the day's
 * start and end, shows progress, registers the call and enqueues it. The callback hides progress,
 * and handleResponse checks the body. Failures report an EmptyResult under the same requestId, and
 * validation failures also show an error dialog.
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

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.NewCustomerCountResponse;
import com.dalveno.generic.response.NewCustomerCountResponseData;
import com.dalveno.lovello.R;

public class NewCustomerCountLoader extends BaseTask {

    /**
     * Class-name hash, identical across instances, that tags this loader's results.
     */
    public static Integer requestId = NewCustomerCountLoader.class.getName().hashCode();
    /**
     * Optional. When it is null the count is requested with no date bounds.
     */
    private DateCriteria dateRange;

    public NewCustomerCountLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A count of zero is passed on as a normal result. Only a null data block or a null count is
     * treated as a failure.
     */
    private void handleResponse(NewCustomerCountResponse response) {
        try {
            checkResponse(response);
            NewCustomerCountResponseData responseData = response.getData();
            if (responseData == null) throw new ValidationException(name, "Data");
            Integer count = responseData.getCount();
            if (count == null) throw new ValidationException(name, "Details");
            if (listener != null) listener.onResult(new TaskResult(count, requestId));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    /**
     * Has an effect only when it is set before execute builds the criteria.
     */
    public void setDateRange(DateCriteria dateRange) {
        this.dateRange = dateRange;
    }

    @Override
    public void execute() {
        Retrofit apiService = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        if(dateRange != null) {
            // For example, a date of 1 August gives a window from the start to the end of 1
            // August.
            criteria.setFromDate(DateUtils.formatDate(DateUtils.startOfDay(dateRange.getDate())));
            criteria.setToDate(DateUtils.formatDate(DateUtils.endOfDay(dateRange.getDate())));
        }
        Call<NewCustomerCountResponse> apiCall = apiService.create(DashboardApi.class).getNewCustomerCount(criteria);
        // Both callbacks hide this again, so the indicator never outlives the request.
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(
            new ApiCallback<NewCustomerCountResponse>(context) {

                @Override
                public void onFailure(Throwable t) {
                    hideProgress();
                    // A transport failure sends an EmptyResult and shows no dialog.
                    if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }

                @Override
                public void onSuccess(Response<NewCustomerCountResponse> response) {
                    hideProgress();
                    // Progress is hidden before handleResponse shows any dialog or calls the
                    // listener.
                    handleResponse(response.body());
                }
            }
        );
    }
}
