/*
 * Sends a new ProjectDTO to the site API and reports the id the server assigned. addProject
 * ignores a null record. Otherwise it builds a client, shows progress, hands the call to the base
 * task and enqueues it. The callback hides progress and either reports failure or passes the body
 * to handleAddResponse. That method requires data and a non-null id, and delivers the id as a
 * Long, or shows an error dialog and sends an EmptyResult. Results carry taskId.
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
 * Task for adding new {@link ProjectDTO} to the server
 *
 */
public class ProjectAddTask extends BaseTask {
    /**
     * Hash of the class name, used to tag every TaskResult this task sends.
     */
    public static Integer taskId = ProjectAddTask.class.getName().hashCode();

    /**
     * Task for adding new {@link ProjectDTO} to the server
     *
     * @param context  context that invoked the task
     * @param listener listener for task completion
     */
    public ProjectAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Add new {@link ProjectDTO} to the server
     *
     */
    public void addProject(ProjectDTO dto) {
        // A null record returns at once: no progress, no request and no listener callback, so
        // callers cannot rely on hearing back in that case.
        if (dto == null) {
            return;
        }
        // Built with createApiService, the same factory the other project tasks use, rather than
        // createAuthenticatedService.
        Retrofit apiService = ApiClientFactory.createApiService(context);
        SiteApi siteApi = apiService.create(SiteApi.class);
        Call<BaseAddResponse> call = siteApi.addSite(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                // A transport failure sends an EmptyResult with no message and shows no dialog;
                // the listener alone decides how to report it.
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), ProjectAddTask.taskId));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleAddResponse(response.body());
            }
        });
    }

    /**
     * Handle response for adding new project
     *
     * @param response response returned from API
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            // Any exception from here on, including a NullPointerException when response is null
            // and checkResponse lets it pass, takes the catch path.
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                String message = "Data";
                throw new ValidationException(name, message);
            }
            // The server-assigned id is the only part of the response delivered; a missing id
            // counts as a failed add.
            Long data2 = data.getId();
            if (data2 == null) {
                String message = "Details";
                throw new ValidationException(name, message);
            }
            if (listener != null) {
                // Payload is a Long id on success; on failure the same taskId carries an
                // EmptyResult.
                listener.onResult(new TaskResult((data2), taskId));
            }
        } catch (Exception e) {
            // The dialog is shown before the listener hears of the failure.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        }
    }
}
