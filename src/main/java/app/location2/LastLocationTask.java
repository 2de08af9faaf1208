/*
 * Fetches the last known locations of users for the current date from the timeline API and passes
 * them to a ResultListener. execute builds a request holding only today's date, shows progress,
 * hands the call to the base task and enqueues it. The callback hides progress, then either
 * reports the failure or passes the body to handleLocationResponse. That method checks the
 * response, its data and its content list in turn, and delivers the list or, on any failed check,
 * an error dialog plus an EmptyResult. Results reach the listener tagged with taskId.
 */
package app.location2;

import android.content.Context;

import app.api.TimeLineApi;

import com.dalveno.generic.dto.microservice.LastLocationDto;
import com.dalveno.generic.dto.microservice.SwaggerRequestDto;
import com.dalveno.generic.response.LastLocationListResponse;
import com.dalveno.generic.response.LastLocationListResponseData;
import com.dalveno.lovello.R;

import exception.ValidationException;

import java.util.Calendar;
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
 * Task for downloading list of last user locations
 *
 */
public class LastLocationTask extends BaseTask {
    /**
     * Hash of the fully qualified class name, fixed for a given class name; each TaskResult this
     * task sends carries it, so a listener shared by several tasks can tell which one replied.
     */
    public static Integer taskId = LastLocationTask.class.getName().hashCode();

    /**
     * Task for loading list of last user locations
     *
     * @param context  context that invoked the task
     * @param listener listener for task completion
     */
    public LastLocationTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        // Built with createAuthenticatedService, whereas the project tasks below use
        // createApiService.
        Retrofit apiService = ApiClientFactory.createAuthenticatedService(context);
        TimeLineApi timeLineApi = apiService.create(TimeLineApi.class);
        SwaggerRequestDto request = new SwaggerRequestDto();
        Calendar calendar = Calendar.getInstance();
        // The date is the only request field set: the current moment in the device's default time
        // zone, formatted by DateUtils.formatDate.
        request.setDate(DateUtils.formatDate(calendar));
        Call<LastLocationListResponse> call = timeLineApi.listLastLocations(request);
        // Progress is shown before enqueueing and hidden first thing in both callbacks, so each
        // request pairs one show with one hide.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<LastLocationListResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) {
                    EmptyResult result = new EmptyResult();
                    // A transport failure keeps the error's message on the EmptyResult, which lets
                    // the listener tell it apart from a rejected response.
                    result.setMessage(error.getMessage());
                    listener.onResult(new TaskResult(result, LastLocationTask.taskId));
                }
            }

            @Override
            public void onSuccess(Response<LastLocationListResponse> response) {
                hideProgress();
                handleLocationResponse(response.body());
            }
        });
    }

    /**
     * Handle server response for loading last locations
     *
     * @param response response sent by server
     */
    private void handleLocationResponse(LastLocationListResponse response) {
        try {
            // Any exception from checkResponse or from the
            // checks below shows an error dialog and sends an EmptyResult without a message.
            checkResponse(response);
            // If response is null and checkResponse lets it through, this call throws a
            // NullPointerException that the catch handles like any other rejection.
            LastLocationListResponseData data = response.getData();
            if (data == null) {
                String message = "Data";
                throw new ValidationException(name, message);
            }
            // Only a null list is rejected; an empty list is delivered as a normal result.
            List<LastLocationDto> data2 = data.getContent();
            if (data2 == null) {
                String message = "List";
                throw new ValidationException(name, message);
            }
            if (listener != null) {
                // Under the same taskId a listener can receive either this List<LastLocationDto>
                // or an EmptyResult, so it must check the payload type.
                listener.onResult(new TaskResult(data2, taskId));
            }
        } catch (Exception e) {
            // The dialog is shown before the listener is told, and the listener still gets a
            // result, so it is never left waiting.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        }
    }
}
