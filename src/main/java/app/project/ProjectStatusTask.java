/*
 * Loads the list of active project statuses from the server and hands it to the listener. execute
 * overrides the base task's entry point: it shows progress, then registers and enqueues the call.
 * Both callbacks hide progress. A success goes to handleResponse, which requires a data object and
 * a content list before it reports the list. Every failure reports an EmptyResult tagged with this
 * task's taskCode.
 */
package app.project;

import android.content.Context;

import app.api.ProjectStatusApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.ProjectStatusDto;
import com.dalveno.generic.response.ProjectStatusListResponse;
import com.dalveno.generic.response.ProjectStatusListResponseData;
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

public class ProjectStatusTask extends BaseTask {

    /**
     * Class-name hash that lets a shared listener recognise results from this task.
     */
    public static Integer taskCode = ProjectStatusTask.class.getName().hashCode();

    public ProjectStatusTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        ProjectStatusApi api = ApiClientFactory.createAuthenticatedService(context).create(ProjectStatusApi.class);
        Call<ProjectStatusListResponse> call = api.listActiveProjectStatuses();
        // Progress is shown only after the call exists, and each callback hides it before a result
        // goes out.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ProjectStatusListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), taskCode));
                }
            }

            @Override
            public void onSuccess(Response<ProjectStatusListResponse> response) {
                hideProgress();
                ProjectStatusTask.this.handleResponse(response.body());
            }
        });
    }

    private void handleResponse(ProjectStatusListResponse response) {
        try {
            checkResponse(response);
            ProjectStatusListResponseData projectStatusListResponseData = response.getData();
            if (projectStatusListResponseData == null) {
                throw new ValidationException(name, "Data");
            }
            List<ProjectStatusDto> projectStatuses = projectStatusListResponseData.getContent();
            if (projectStatuses == null) {
                // A null content list is rejected with the label "List", which is separate from
                // the "Data" check above. An empty list passes to the listener as is.
                throw new ValidationException(name, "List");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(projectStatuses, taskCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskCode));
            }
        }
    }
}
