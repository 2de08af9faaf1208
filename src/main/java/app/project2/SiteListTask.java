package app.project2;

import android.content.Context;

import app.api.SiteApi;

import com.dalveno.generic.response.SiteListResponse;
import com.dalveno.generic.response.SiteListResponseData;
import com.dalveno.lovello.R;

import enums.ApprovalStatus;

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
        u_2 apiService = ApiClientFactory.createAuthenticatedService(context);
        SiteApi siteApi = apiService.b(SiteApi.class);
        b_2<SiteListResponse> call;
        // Paging comes from the base task's pageIndex and pageSize. The status argument asks for
        // sites of every approval status.
        call = siteApi.syncSitesToApp(pageIndex, pageSize, ApprovalStatus.ALL.getName());
        showProgress();
        trackCall(call);
        call.p(new ApiCallback<SiteListResponse>(context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), SiteListTask.taskId));
                }
            }

            @Override
            public void onSuccess(t_2<SiteListResponse> response) {
                hideProgress();
                handleSiteListResponse(response.a());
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
            // List replies go through validateListResponse, not validateResponse.
            validateListResponse(response);
            SiteListResponseData data = response.getData();
            if (data == null) {
                String message = "Data";
                throw new ValidationException(errorContext, message);
            }
            // Only a null list is rejected; an empty one is passed on as a normal result.
            if (data.getContent() == null) {
                String message = "List";
                throw new ValidationException(errorContext, message);
            }
            if (listener != null) {
                // The listener gets the whole response data, not only its list.
                listener.onResult(new TaskResult(data, taskId));
            }
        } catch (Exception e) {
            DialogUtils.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        }
    }
}
