/*
 * Loads the location timeline of one user for one date and delivers it to a ResultListener. The
 * caller sets a PagedDateCriteria with setQuery, then calls execute, which copies the user id and
 * formatted date into the request. execute then sends the request through an authenticated
 * Retrofit client, with progress shown while it runs. The callback hides progress and either
 * reports the failure or passes the body to handleTimelineResponse. That method validates the
 * response and delivers the timeline list, or shows an error dialog and sends an EmptyResult.
 * Results carry taskId.
 */
package app.location2;

import android.content.Context;

import app.api.TimeLineApi;

import com.dalveno.generic.dto.microservice.SwaggerRequestDto;
import com.dalveno.generic.dto.microservice.UserLocationTimelineDto;
import com.dalveno.generic.response.UserTimeLineResponse;
import com.dalveno.generic.response.UserTimeLineResponseData;
import com.dalveno.lovello.R;

import app.dalveno.criteria.PagedDateCriteria;

import exception.ValidationException;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.common.ApiClientFactory;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import util.DateUtils;
import util.DialogUtils;

/**
 * Task for downloading timeline of a particular user
 *
 */
public class UserTimelineTask extends BaseTask {
    /**
     * Hash of the class name; listeners compare TaskResult ids against it to recognise replies
     * from this task.
     */
    public static Integer taskId = UserTimelineTask.class.getName().hashCode();
    /**
     * Optional criteria read only by execute; later changes do not affect a request already sent.
     */
    private PagedDateCriteria query;

    /**
     * Task for loading timeline of a particular user
     *
     * @param context  context that invoked the task
     * @param listener listener for task completion
     */
    public UserTimelineTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Set query
     * @param query the query to set
     */
    public void setQuery(PagedDateCriteria query) {
        // Must be called before execute to take effect; the task keeps the reference, not a copy
        // made here.
        this.query = query;
    }

    @Override
    public void execute() {
        Retrofit apiService = ApiClientFactory.createAuthenticatedService(context);
        TimeLineApi timeLineApi = apiService.create(TimeLineApi.class);
        SwaggerRequestDto request = new SwaggerRequestDto();
        // Without a query the request goes out with neither user id nor date set.
        if (query != null) {
            request.setUserId(query.getUserId());
            // Only the user id and date are taken from the criteria; any other fields on it are
            // not copied into the request.
            request.setDate(DateUtils.formatDate(query.getDate()));
        }
        Call<UserTimeLineResponse> call = timeLineApi.getUserTimeline(request);
        // Progress is shown before enqueueing and hidden first in both callbacks, keeping one show
        // per hide.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<UserTimeLineResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) {
                    EmptyResult result = new EmptyResult();
                    // Transport failures carry the error's message on the EmptyResult; validation
                    // failures below send one without a message.
                    result.setMessage(error.getMessage());
                    listener.onResult(new TaskResult(result, UserTimelineTask.taskId));
                }
            }

            @Override
            public void onSuccess(Response<UserTimeLineResponse> response) {
                hideProgress();
                handleTimelineResponse(response.body());
            }
        });
    }

    /**
     * Handle server response for loading user timeline
     *
     * @param response response sent by server
     */
    private void handleTimelineResponse(UserTimeLineResponse response) {
        try {
            // Any exception from here to the listener call, including a NullPointerException when
            // response is null and checkResponse passes it, takes the catch path.
            checkResponse(response);
            UserTimeLineResponseData data = response.getData();
            if (data == null) {
                String message = "Data";
                throw new ValidationException(name, message);
            }
            // Only null is rejected; an empty timeline is delivered as a normal result.
            List<UserLocationTimelineDto> data2 = data.getContent();
            if (data2 == null) {
                String message = "List";
                throw new ValidationException(name, message);
            }
            if (listener != null) {
                // The payload is the List<UserLocationTimelineDto>; on failure the same taskId
                // carries an EmptyResult instead.
                listener.onResult(new TaskResult(data2, taskId));
            }
        } catch (Exception e) {
            // The dialog is shown first, then the listener still gets an EmptyResult, so callers
            // waiting on this task always hear back.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        }
    }
}
