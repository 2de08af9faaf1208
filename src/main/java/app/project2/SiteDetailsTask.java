/*
 * Loads one site by id from the site API and delivers its ProjectDTO to a ResultListener. loadSite
 * does nothing for a null id. Otherwise it shows progress, hands the call to the base task and
 * enqueues it. The callback hides progress and either reports failure or passes the body to
 * handleSiteResponse. That method requires data and a site, delivers the site, and otherwise shows
 * an error dialog and sends an EmptyResult. Results carry taskId.
 */
package app.project2;

import android.content.Context;

import app.api.SiteApi;

import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.response.SiteDetailsResponse;
import com.dalveno.generic.response.SiteDetailsResponseData;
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
 * Task for downloading details of a particular site
 *
 */
public class SiteDetailsTask extends BaseTask {
    /**
     * Hash of the class name, used to tag every TaskResult this task sends.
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
        Retrofit apiService = ApiClientFactory.createApiService(context);
        // The client is already built, but a null id returns with no request, no progress and no
        // listener callback.
        if (id == null) {
            return;
        }
        SiteApi siteApi = apiService.create(SiteApi.class);
        // The id is passed straight to getSite.
        Call<SiteDetailsResponse> call = siteApi.getSite(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<SiteDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                // A transport failure sends an EmptyResult with no message and shows no dialog.
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), SiteDetailsTask.taskId));
                }
            }

            @Override
            public void onSuccess(Response<SiteDetailsResponse> response) {
                hideProgress();
                handleSiteResponse(response.body());
            }
        });
    }

    /**
     * Handle API response
     *
     * @param response API response
     */
    private void handleSiteResponse(SiteDetailsResponse response) {
        try {
            // Any exception from here on, including a NullPointerException when response is null
            // and checkResponse lets it pass, takes the catch path.
            checkResponse(response);
            SiteDetailsResponseData data = response.getData();
            if (data == null) {
                String message = "Data";
                throw new ValidationException(name, message);
            }
            // The site record is the only part of the reply delivered; a reply without one counts
            // as a failure.
            ProjectDTO site = data.getSite();
            if (site == null) {
                String message = "Details";
                throw new ValidationException(name, message);
            }
            if (listener != null) {
                // Payload is a ProjectDTO on success; on failure the same taskId carries an
                // EmptyResult.
                listener.onResult(new TaskResult(site, taskId));
            }
        } catch (Exception e) {
            // The dialog is shown first, then the listener still gets an EmptyResult.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        }
    }
}
