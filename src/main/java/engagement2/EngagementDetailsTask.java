package engagement2;

import android.content.Context;

import app.api.ProjectEngagementApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.EngagementDetailsResponse;
import com.dalveno.generic.response.EngagementDetailsResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import core.ApiCallback;
import core.BaseTask;
import core.EmptyResult;
import core.ResultListener;
import core.TaskResult;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import exception.ValidationException;

/**
 * Task for fetching the details of an engagement
 */
public class EngagementDetailsTask extends BaseTask {
    public static Integer requestCode = EngagementDetailsTask.class.getName().hashCode();

    public EngagementDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The listener always gets one call: the EngagementDTO on success, or an EmptyResult after the
     * error dialog when the payload or engagement is missing.
     */
    private void handleResponse(EngagementDetailsResponse response) {
        try {
            super.checkResponse(response);
            EngagementDetailsResponseData data = response.getData();
            if (data == null) throw new ValidationException(errorContext,"Data");
            EngagementDTO details = data.getEngagement();
            if (details == null) throw new ValidationException(errorContext,"Details");
            if (listener != null) {
                listener.onResult(new TaskResult(details, requestCode));
            }
        } catch (Exception ex) {
            String msg = ex.getMessage();
            DialogUtils.showDialog(context, R.string.dialog_title_error, msg);
            if (listener != null) {
                TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                listener.onResult(result);
            }
        }
    }

    /**
     * fetch engagement details
     *
     */
    public void fetchEngagement(EngagementDTO engagementDTO) {
        // Only the id is sent. Without a DTO or an id nothing is requested and the listener is
        // never called.
        if (engagementDTO == null || engagementDTO.getId() == null) return;
        u_2 apiClient = ApiClientFactory.createApiService(context);
        b_2<EngagementDetailsResponse> call =
                apiClient.b(ProjectEngagementApi.class).getEngagementDetails(engagementDTO.getId());
        showProgress();
        addCall(call);
        call.p(new ApiCallback<EngagementDetailsResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // On failure no dialog is shown. The listener gets an EmptyResult, the same type
                // it gets after a bad payload.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onResponse(t_2<EngagementDetailsResponse> apiResponse) {
                hideProgress();
                EngagementDetailsResponse response = apiResponse.a();
                handleResponse(response);
            }
        });
    }
}
