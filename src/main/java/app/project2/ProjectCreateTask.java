/*
 * Sends a ProjectDTO to the site API's project-location update call and reports the id in the
 * reply. createProject builds a client, shows progress, hands the call to the base task and
 * enqueues it. The callback hides progress on both paths. On a transport failure it shows an error
 * dialog and sends an EmptyResult. Otherwise handleCreateResponse requires data and an id and
 * delivers the id as a Long, or shows a dialog and sends an EmptyResult. Results carry taskId.
 */
package app.project2;

import android.content.Context;

import app.api.SiteApi;

import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import exception.ValidationException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.common.ApiClientFactory;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import util.DialogUtils;

/**
 * Unlike ProjectAddTask it calls updateProjectLocation, not addSite, and does not check its record
 * for null.
 */
public class ProjectCreateTask extends BaseTask {
    /**
     * Hash of the class name, used to tag every TaskResult this task sends.
     */
    public static Integer taskId = ProjectCreateTask.class.getName().hashCode();
    /**
     * Task for creating {@link ProjectDTO} on the server
     *
     * @param context  context that invoked the task
     * @param listener listener for task completion
     */
    public ProjectCreateTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Create new {@link ProjectDTO} on the server
     *
     */
    public void createProject(ProjectDTO dto) {
        // Built with createApiService rather than the authenticated factory.
        Retrofit apiService = ApiClientFactory.createApiService(context);
        SiteApi siteApi = apiService.create(SiteApi.class);
        // The record is passed as given, null included, so whatever the API does with null decides
        // that case.
        Call<BaseAddResponse> call = siteApi.updateProjectLocation(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                // This task alone in this group shows a dialog on transport failure, so the user
                // sees an error even if the listener shows nothing.
                DialogUtils.showDialog(context, R.string.dialog_title_error, error.getMessage());
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), ProjectCreateTask.taskId));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleCreateResponse(response.body());
            }
        });
    }

    /**
     * Handle response for creating new project
     *
     * @param response response returned from API
     */
    private void handleCreateResponse(BaseAddResponse response) {
        try {
            // Any exception from here on, including a NullPointerException when response is null
            // and checkResponse lets it pass, takes the catch path.
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                String message = "Data";
                throw new ValidationException(name, message);
            }
            // A reply without an id counts as a failed create, even when data is present.
            Long data2 = data.getId();
            if (data2 == null) {
                String message = "Details";
                throw new ValidationException(name, message);
            }
            if (listener != null) {
                // Payload is the Long id on success; on failure the same taskId carries an
                // EmptyResult.
                listener.onResult(new TaskResult((data2), taskId));
            }
        } catch (Exception e) {
            // The dialog is shown before the listener is told, so the user sees the error first.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        }
    }
}
