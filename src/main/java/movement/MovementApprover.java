/*
 * Posts a MovementApproveRequest to MovementApi through the authenticated client and reports the
 * server's success value to the listener. The request is passed through unchanged, so a null
 * request reaches approveMovement as is. A failed call, a failed checkResponse or a response
 * without data yields an EmptyResult under the same request code, and the last two also show an
 * error dialog.
 */
package movement;

import android.content.Context;

import api.MovementApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.MovementApproveRequest;
import com.dalveno.generic.response.MovementApproveResponse;
import com.dalveno.generic.response.MovementApproveResponseData;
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
 * Task to approve/reject movement
 */
public class MovementApprover extends BaseTask {
    public static Integer requestCode = MovementApprover.class.getName().hashCode();

    public MovementApprover(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * calls to the API to approve/reject the movement
     */
    public void approve(MovementApproveRequest approveRequest) {
        // Movement tasks use the authenticated client, while the DrabeNor tasks use
        // createApiService.
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        Call<MovementApproveResponse> apiCall =
                apiClient.create(MovementApi.class).approveMovement(approveRequest);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<MovementApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<MovementApproveResponse> response) {
                hideProgress();
                handleApproveResponse(response.body());
            }
        });
    }

    /**
     * handles the response from Approve Response
     */
    private void handleApproveResponse(MovementApproveResponse response) {
        try {
            checkResponse(response);
            MovementApproveResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            // Only the data object is checked; getSuccess is forwarded without a check of its own.
            if (listener != null)
                listener.onResult(new TaskResult(data.getSuccess(), requestCode));
        } catch (Exception e) {
            // Any exception above, including one from a null body, is shown in a dialog before the
            // EmptyResult goes out.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }
}
