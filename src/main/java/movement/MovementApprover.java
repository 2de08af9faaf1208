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
import task.ResultListener;
import task.TaskResult;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import validation.ValidationException;

/**
 * Task to approve/reject movement
 */
public class MovementApprover extends BaseTask {
    /**
     * Every result this task delivers, on success or failure, carries this value. It is the hash
     * of the class name.
     */
    public static Integer requestCode = MovementApprover.class.getName().hashCode();

    public MovementApprover(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * calls to the API to approve/reject the movement
     */
    public void approve(MovementApproveRequest approveRequest) {
        u_2 apiClient = ApiClientFactory.createAuthenticatedService(context);
        // approveRequest goes to the API as given, with no null check. Approve and reject both go
        // through this one call.
        b_2<MovementApproveResponse> apiCall =
                apiClient.b(MovementApi.class).approveMovement(approveRequest);
        showProgress();
        addCall(apiCall);
        apiCall.p(new ApiCallback<MovementApproveResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(t_2<MovementApproveResponse> response) {
                hideProgress();
                handleApproveResponse(response.a());
            }
        });
    }

    /**
     * handles the response from Approve Response
     */
    private void handleApproveResponse(MovementApproveResponse response) {
        try {
            // Checked with checkMicroServiceResponse, as the other movement tasks do.
            checkMicroServiceResponse(response);
            MovementApproveResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            // Data itself is required, but only its success flag reaches the listener, and that
            // flag may be null.
            if (listener != null)
                listener.onResult(new TaskResult(data.getSuccess(), requestCode));
        } catch (Exception e) {
            // The exception message is shown as is, and an EmptyResult is then reported.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }
}
