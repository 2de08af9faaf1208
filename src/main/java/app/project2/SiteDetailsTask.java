package app.project2;

import android.content.Context;

import app.api.SiteApi;

import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.response.SiteDetailsResponse;
import com.dalveno.generic.response.SiteDetailsResponseData;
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

/**
 * Task for downloading details of a particular site
 *
 */
public class SiteDetailsTask extends BaseTask {
    /**
     * Distinguishes this task's results at a shared listener. It is derived from the class name,
     * so it is stable across runs.
     */
    public static Integer taskId = SiteDetailsTask.class.getName().hashCode();

    public SiteDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Load a particular site
     *
     * @param id id of the site
     */
    public void loadSite(Long id) {
        u_2 apiService = ApiClientFactory.createApiService(context);
        // A null id returns before any request or progress, and the listener is never notified.
        if (id == null) {
            return;
        }
        SiteApi siteApi = apiService.b(SiteApi.class);
        b_2<SiteDetailsResponse> call = siteApi.getSite(id);
        // Shown after the call is built; both callbacks hide it before notifying the listener.
        showProgress();
        trackCall(call);
        call.p(new ApiCallback<SiteDetailsResponse>(context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), SiteDetailsTask.taskId));
                }
            }

            @Override
            public void onSuccess(t_2<SiteDetailsResponse> response) {
                hideProgress();
                handleSiteResponse(response.a());
            }
        });
    }

    /**
     * Handle API response
     *
     * @param response API response
     */
    private void handleSiteResponse(SiteDetailsResponse response) {
        // A missing body or missing site becomes a validation error. Both, like any other
        // exception here, end in an error dialog and an EmptyResult.
        try {
            validateResponse(response);
            SiteDetailsResponseData data = response.getData();
            if (data == null) {
                String message = "Data";
                throw new ValidationException(errorContext, message);
            }
            ProjectDTO site = data.getSite();
            if (site == null) {
                String message = "Details";
                throw new ValidationException(errorContext, message);
            }
            // On success the listener gets the site as a ProjectDTO.
            if (listener != null) {
                listener.onResult(new TaskResult(site, taskId));
            }
        } catch (Exception e) {
            DialogUtils.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        }
    }
}
