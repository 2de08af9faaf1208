/*
 * Loads the full record of one engagement and passes it to the listener. fetchDetails uses only
 * the id of the engagement it is given and enqueues the request with progress shown.
 * handleDetailsResponse requires both a data block and an engagement inside it. Success yields the
 * loaded EngagementDTO; a call failure or any failed check yields an EmptyResult.
 */
package app.engagement;

import android.content.Context;

import app.api.CustomerEngagementApi;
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

public class EngagementDetailsTask extends BaseTask {
    public static Integer requestTag = EngagementDetailsTask.class.getName().hashCode();

    public EngagementDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void fetchDetails(EngagementDTO engagement) {
        // With no engagement or no id, nothing is sent and the listener is never called, so a
        // caller waiting for a result gets none in this case.
        if (engagement == null || engagement.getId() == null) return;
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        // Only the id is sent; the other fields of the given engagement play no part in the
        // request.
        Call<EngagementDetailsResponse> call = apiClient.create(CustomerEngagementApi.class).getEngagement(engagement.getId());
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<EngagementDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<EngagementDetailsResponse> response) {
                hideProgress();
                EngagementDetailsResponse res = response.body();
                handleDetailsResponse(res);
            }
        });
    }

    private void handleDetailsResponse(EngagementDetailsResponse response) {
        try {
            checkResponse(response);
            // Each level of the reply is checked in turn, and an exception from any check goes to
            // the catch, which shows an error dialog and sends an EmptyResult.
            EngagementDetailsResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            EngagementDTO engagement = data.getEngagement();
            if (engagement == null) {
                throw new ValidationException(name, "Details");
            }
            // The listener receives the engagement from the reply; this task does not modify the
            // EngagementDTO passed to fetchDetails.
            if (listener != null) listener.onResult(new TaskResult(engagement, requestTag));
        } catch (Exception exception) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }
}
