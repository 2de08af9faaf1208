/*
 * Fetches the active project owner types from the authenticated service and delivers the list, or
 * an EmptyResult on failure. execute() shows progress, hands the call to BaseTask through addCall
 * and enqueues it. Either callback hides progress before anything else. A response body goes to
 * handleResponse, which checks the response, its data and its content list before calling the
 * listener.
 */
package app.jalsatro;

import android.content.Context;

import app.api.ProjectOwnerTypeApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.ProjectOwnerTypeDto;
import com.dalveno.generic.response.JalsaTroListResponse;
import com.dalveno.generic.response.JalsaTroListResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import exception.ValidationException;

public class JalsaTroListLoader extends BaseTask {
    /**
     * A hash of the class name tags each TaskResult so a listener shared with other tasks can tell
     * this one apart.
     */
    public static Integer taskId = JalsaTroListLoader.class.getName().hashCode();

    public JalsaTroListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        // api call
        ProjectOwnerTypeApi api = ApiClientFactory.createAuthenticatedService(context).create(ProjectOwnerTypeApi.class);
        Call<JalsaTroListResponse> call = api.listActiveProjectOwnerTypes();
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<JalsaTroListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    // A transport failure gives the listener an EmptyResult tagged with taskId.
                    listener.onResult(new TaskResult(new EmptyResult(), taskId));
                }
            }

            @Override
            public void onSuccess(Response<JalsaTroListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    /**
     * Exceptions from checkResponse or the null checks are caught, shown in an error dialog with
     * their message, and turned into an EmptyResult for the listener.
     */
    private void handleResponse(JalsaTroListResponse response) {
        try {
            checkResponse(response);
            // request was a success
            JalsaTroListResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            List<ProjectOwnerTypeDto> jalsaTroList = data.getContent();
            if (jalsaTroList == null) {
                // Only a null list is rejected, under the label "List"; an empty list is delivered
                // as a valid result.
                throw new ValidationException(name, "List");
            }
            if (listener != null) {
                // On success the result value is the List of ProjectOwnerTypeDto itself.
                listener.onResult(new TaskResult(jalsaTroList, taskId));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        }
    }
}
