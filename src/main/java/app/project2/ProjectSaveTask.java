/*
 * Sends a ProjectDTO to the site API's edit call and reports the id in the reply. saveProject
 * builds a client and sends an empty record when given null. It then shows progress, hands the
 * call to the base task and enqueues it. The callback hides progress and either reports failure or
 * passes the body to handleSaveResponse. That method requires data and an id, delivers the id as a
 * Long, and otherwise shows an error dialog and sends an EmptyResult. Results carry taskId.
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

public class ProjectSaveTask extends BaseTask {

    /**
     * Hash of the class name, used to tag every TaskResult this task sends.
     */
    public static Integer taskId = ProjectSaveTask.class.getName().hashCode();

    /**
     * Task for saving {@link ProjectDTO}
     *
     * @param context  context that invoked the task
     * @param listener listener for task completion
     */
    public ProjectSaveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Save project record; an empty one is sent when none is given
     *
     * @param dto project record to save
     */
    public void saveProject(ProjectDTO dto) {
        Retrofit apiService = ApiClientFactory.createApiService(context);
        // Unlike ProjectAddTask, a null record still produces a request and a listener callback.
        if (dto == null) {
            dto = new ProjectDTO();
        }
        SiteApi projectMarkApi = apiService.create(SiteApi.class);
        Call<BaseAddResponse> call;
        // editSite is the only endpoint used, so new and existing records go through the same
        // call.
        call = projectMarkApi.editSite(dto);
        showProgress();
        // The call is handed to the base task before it is enqueued.
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                // A transport failure sends an EmptyResult with no message and shows no dialog.
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), ProjectSaveTask.taskId));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleSaveResponse(response.body());
            }
        });
    }

    /**
     * Handle server response for saving project data
     *
     * @param response response sent by server
     */
    private void handleSaveResponse(BaseAddResponse response) {
        try {
            // Any exception from here on, including a NullPointerException when response is null
            // and checkResponse lets it pass, takes the catch path.
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                String message = "Data";
                throw new ValidationException(name, message);
            }
            // A missing id counts as a failed save even when data is present.
            Long data2 = data.getId();
            if (data2 == null) {
                String message = "Details";
                throw new ValidationException(name, message);
            }
            if (listener != null) {
                // Payload is the Long id from the reply; on failure the same taskId carries an
                // EmptyResult.
                listener.onResult(new TaskResult((data2), taskId));
            }
        } catch (Exception e) {
            // The dialog is shown before the listener is told.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        }
    }
}
