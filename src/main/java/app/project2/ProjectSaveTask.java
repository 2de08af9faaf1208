package app.project2;

import android.content.Context;

import app.api.SiteApi;

import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import exception.ValidationException;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import app.common.ApiClientFactory;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import util.DialogUtils;

public class ProjectSaveTask extends BaseTask {

    /**
     * Identifies this task's results at a shared listener. It is derived from the class name, so
     * it is the same on every run.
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
        u_2 apiService = ApiClientFactory.createApiService(context);
        // Unlike adding, a null record is not skipped: an empty ProjectDTO is sent in its place.
        if (dto == null) {
            dto = new ProjectDTO();
        }
        SiteApi projectMarkApi = apiService.b(SiteApi.class);
        b_2<BaseAddResponse> call;
        // Saving goes through the edit endpoint. The reply has the same shape as an add and is
        // checked the same way.
        call = projectMarkApi.editSite(dto);
        showProgress();
        trackCall(call);
        call.p(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), ProjectSaveTask.taskId));
                }
            }

            @Override
            public void onSuccess(t_2<BaseAddResponse> response) {
                hideProgress();
                handleSaveResponse(response.a());
            }
        });
    }

    /**
     * Handle server response for saving project data
     *
     * @param response response sent by server
     */
    private void handleSaveResponse(BaseAddResponse response) {
        // Any exception, including the checks below, shows an error dialog and gives the listener
        // an EmptyResult.
        try {
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                String message = "Data";
                throw new ValidationException(errorContext, message);
            }
            Long data2 = data.getId();
            if (data2 == null) {
                String message = "Details";
                throw new ValidationException(errorContext, message);
            }
            // On success the listener receives the saved record's id as a Long.
            if (listener != null) {
                listener.onResult(new TaskResult((data2), taskId));
            }
        } catch (Exception e) {
            DialogUtils.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        }
    }
}
