/*
 * Loads the full details of one engagement by its id and passes the resulting EngagementDTO to the
 * listener. fetchEngagement uses only the id from the DTO it is given, queues the details request
 * and shows progress. The callback hides progress and passes the body to handleResponse, which
 * requires both the response data and the engagement nested in it. A failed validation shows an
 * error dialog and sends an EmptyResult, while a network failure sends an EmptyResult without a
 * dialog.
 */
package engagement2;

import android.content.Context;

import app.api.ProjectEngagementApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.EngagementDetailsResponse;
import com.dalveno.generic.response.EngagementDetailsResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

/**
 * Task for fetching the details of an engagement
 */
public class EngagementDetailsTask extends BaseTask {
    public static Integer requestCode = EngagementDetailsTask.class.getName().hashCode();

    public EngagementDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(EngagementDetailsResponse response) {
        try {
            super.checkResponse(response);
            EngagementDetailsResponseData data = response.getData();
            if (data == null) throw new ValidationException(name,"Data");
            EngagementDTO details = data.getEngagement();
            // Both the data wrapper and the nested engagement must be present; either one missing
            // ends in the catch block below.
            if (details == null) throw new ValidationException(name,"Details");
            if (listener != null) {
                // The listener receives the engagement as parsed from the response, not the DTO
                // that was passed to fetchEngagement.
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
        // A null DTO or a DTO without an id ends the call silently with no listener callback,
        // because the request needs the id.
        if (engagementDTO == null || engagementDTO.getId() == null) return;
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        Call<EngagementDetailsResponse> call =
                apiClient.create(ProjectEngagementApi.class).getEngagementDetails(engagementDTO.getId());
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<EngagementDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A network failure gives the listener an EmptyResult without a dialog.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<EngagementDetailsResponse> apiResponse) {
                hideProgress();
                EngagementDetailsResponse response = apiResponse.body();
                handleResponse(response);
            }
        });
    }
}
