package app.project2;

import android.content.Context;

import app.api.SiteApi;

import com.dalveno.generic.response.SiteListResponse;
import com.dalveno.generic.response.SiteListResponseData;
import com.dalveno.lovello.R;

import enums.ApprovalStatus;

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
 * Task for loading list of sites
 *
 */
public class SiteListTask extends BaseTask {
    /**
     * Identifies this task's results at a shared listener. It is derived from the class name, so
     * it is stable across runs.
     */
    public static Integer taskId = SiteListTask.class.getName().hashCode();

    /**
     * Task for loading list of sites
     *
     * @param context  context that invoked the task
     * @param listener listener for task completion
     */
    public SiteListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        // Uses the authenticated service, unlike the project tasks in this package.
        Retrofit apiService = ApiClientFactory.createAuthenticatedService(context);
        SiteApi siteApi = apiService.create(SiteApi.class);
        Call<SiteListResponse> call;
        // Paging comes from the base task's page and size. The status argument asks for
        // sites of every approval status.
        call = siteApi.syncSitesToApp(page, size, ApprovalStatus.ALL.getName());
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<SiteListResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), SiteListTask.taskId));
                }
            }

            @Override
            public void onSuccess(Response<SiteListResponse> response) {
                hideProgress();
                handleSiteListResponse(response.body());
            }
        });
    }

    /**
     * Handle server response from loading list of site
     *
     * @param response response sent by server
     */
    private void handleSiteListResponse(SiteListResponse response) {
        try {
            checkResponse(response);
            SiteListResponseData data = response.getData();
            if (data == null) {
                String message = "Data";
                throw new ValidationException(name, message);
            }
            // Only a null list is rejected; an empty one is passed on as a normal result.
            if (data.getContent() == null) {
                String message = "List";
                throw new ValidationException(name, message);
            }
            if (listener != null) {
                // The listener gets the whole response data, not only its list.
                listener.onResult(new TaskResult(data, taskId));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        }
    }
}
