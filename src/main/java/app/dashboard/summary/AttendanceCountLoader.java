/*
 * Requests the attendance count for one day from the dashboard API and passes the DailyCountDTO to
 * the listener. The caller may set a DateCriteria with setDateRange and then calls execute.
 * execute builds the search criteria, shows progress, registers the call and enqueues it. The
 * callback hides progress before handleResponse validates the body. Network failures and
 * validation failures both end in an EmptyResult under the same requestId, and validation failures
 * also show an error dialog.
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

import com.dalveno.generic.dto.DailyCountDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AttendanceCountResponse;
import com.dalveno.generic.response.AttendanceCountResponseData;
import com.dalveno.lovello.R;

public class AttendanceCountLoader extends BaseTask {

    /**
     * Class-name hash, shared by every instance, that listeners use to recognise this loader's
     * results.
     */
    public static Integer requestId = AttendanceCountLoader.class.getName().hashCode();
    /**
     * Optional. While it is null the request carries no date bounds.
     */
    private DateCriteria dateRange;

    public AttendanceCountLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Requires a non-null data block and then a non-null count. The two checks use different
     * labels, "Data" and "Details", so the dialog shows which level was missing.
     */
    private void handleResponse(AttendanceCountResponse response) {
        try {
            checkResponse(response);
            AttendanceCountResponseData responseData = response.getData();
            if (responseData == null) throw new ValidationException(name, "Data");
            DailyCountDTO count = responseData.getCount();
            if (count == null) throw new ValidationException(name, "Details");
            if (listener != null) listener.onResult(new TaskResult(count, requestId));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    /**
     * Takes effect only if called before execute, since execute reads the field once while
     * building the criteria.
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
            // Both bounds come from the same date. For example, a date of 10 March gives the start
            // and the end of 10 March, so the window is that whole day.
            criteria.setFromDate(DateUtils.formatDate(DateUtils.startOfDay(dateRange.getDate())));
            criteria.setToDate(DateUtils.formatDate(DateUtils.endOfDay(dateRange.getDate())));
        }
        Call<AttendanceCountResponse> apiCall = apiService.create(DashboardApi.class).getAttendanceCount(criteria);
        // Both callbacks hide this again, so the indicator does not stay up after a result.
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(
            new ApiCallback<AttendanceCountResponse>(context) {

                @Override
                public void onFailure(Throwable t) {
                    hideProgress();
                    if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }

                @Override
                public void onSuccess(Response<AttendanceCountResponse> response) {
                    // Progress is hidden before any dialog or listener call that handleResponse
                    // makes.
                    hideProgress();
                    handleResponse(response.body());
                }
            }
        );
    }
}
