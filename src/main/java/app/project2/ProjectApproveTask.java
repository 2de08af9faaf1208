/*
 * Sends an approve or disapprove decision for one project to the site API and reports the outcome.
 * approve stores the requested flag, builds an ApproveDisapproveDTO with the id and flag, shows
 * progress and enqueues the call. The callback hides progress and either reports failure or passes
 * the body to handleApproveResponse. That method requires data with a true success flag before it
 * delivers a result. On success it delivers the stored flag, and on rejection it shows an error
 * dialog and sends an EmptyResult. Results carry taskId.
 */
package app.project2;

import android.content.Context;

import app.api.SiteApi;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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
 * Task for approving/disapproving {@link ProjectDTO}
 *
 */
public class ProjectApproveTask extends BaseTask {

    /**
     * Hash of the class name, used to tag every TaskResult this task sends.
     */
    public static Integer taskId = ProjectApproveTask.class.getName().hashCode();
    /**
     * The decision last passed to approve; the success handler reports this value, not anything
     * the server returns.
     */
    private Boolean approved;

    /**
     * Task for approving/disapproving {@link ProjectDTO}
     *
     * @param context  context that invoked the task
     * @param listener listener for task completion
     */
    public ProjectApproveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Approve/Disapprove given project
     *
     * @param id       id of the project
     * @param approved approved flag
     */
    public void approve(Long id, Boolean approved) {
        // Stored before the request so the callback can read it. A second approve before the first
        // reply overwrites it, and both replies then report the latest flag.
        this.approved = approved;
        Retrofit apiService = ApiClientFactory.createApiService(context);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        // Neither id nor flag is checked for null here; they go to the server as given.
        dto.setId(id);
        dto.setIsApproved(approved);
        SiteApi siteApi = apiService.create(SiteApi.class);
        Call<BaseApproveResponse> call = siteApi.approveSite(dto);
        showProgress();
        // The call is handed to the base task before it is enqueued, so the task holds it before
        // any callback runs.
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) {
                    // A transport failure sends an EmptyResult with no message and shows no
                    // dialog.
                    listener.onResult(new TaskResult(new EmptyResult(), ProjectApproveTask.taskId));
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                handleApproveResponse(response.body());
            }
        });
    }

    /**
     * Handle server API response
     *
     * @param response response sent by server
     */
    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            // Any exception from here on, including a NullPointerException when response is null
            // and checkResponse lets it pass, takes the catch path.
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                String message = "Data";
                throw new ValidationException(name, message);
            }
            // A response with data but a false success flag is treated as a rejection, not as a
            // disapproval.
            if (!data.getSuccess()) {
                String message = "Details";
                throw new ValidationException(name, message);
            }
            if (listener != null) {
                // Payload is the Boolean decision that was requested, for example true after
                // approve(5L, true) succeeds; on failure the same taskId carries an EmptyResult.
                listener.onResult(new TaskResult(approved, taskId));
            }
        } catch (Exception e) {
            // The dialog is shown first, then the listener still hears of the failure.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        }
    }
}
