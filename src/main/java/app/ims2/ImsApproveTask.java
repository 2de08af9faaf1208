/*
 * Sends an approval request for an IMS record through the CampaignPermissions API on the
 * authenticated client. approve passes the caller-built request unchanged, shows progress and
 * enqueues the call. handleApproveResponse requires a data block and forwards the server's success
 * value. A call failure, a checkResponse error or a missing data block gives the listener an
 * EmptyResult.
 */
package app.ims2;

import android.content.Context;

import app.api.CampaignPermissions;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ImsApproveRequest;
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

public class ImsApproveTask extends BaseTask {
    public static Integer requestTag = ImsApproveTask.class.getName().hashCode();

    public ImsApproveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The request object is built by the caller and sent as it is.
     */
    public void approve(ImsApproveRequest approveRequest) {
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        Call<MovementApproveResponse> call = apiClient.create(CampaignPermissions.class).approveIms(approveRequest);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<MovementApproveResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<MovementApproveResponse> response) {
                hideProgress();
                MovementApproveResponse res = response.body();
                handleApproveResponse(res);
            }
        });
    }

    private void handleApproveResponse(MovementApproveResponse response) {
        try {
            // checkResponse runs before the data check; an exception from either goes to the
            // catch, which shows an error dialog.
            checkResponse(response);
            MovementApproveResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            // The success value is forwarded as it is, so a false answer reaches the listener as a
            // normal result and not as an EmptyResult.
            if (listener != null)
                listener.onResult(new TaskResult(data.getSuccess(), requestTag));
        } catch (Exception exception) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }
}
