/*
 * Submits a movement: setSubmitRequest stores a MovementSubmitRequest, and execute posts it to
 * MovementApi through the authenticated client. On success the listener receives the id from the
 * response data; a failed call, a failed checkResponse or a response without data gives an
 * EmptyResult. The request stays in the field, so the same instance resends it on each execute
 * until it is replaced.
 */
package movement;

import android.content.Context;

import api.MovementApi;
import app.common.ApiClientFactory;
import app.invoice3.InvoiceListTask;

import com.dalveno.generic.dto.MovementSubmitRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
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
 * handles the submission of Movements
 */
public class MovementSubmitter extends BaseTask {
    public static Integer requestCode = InvoiceListTask.class.getName().hashCode();
    /**
     * Must be set before execute; if it is not, null is passed to submitMovement.
     */
    private MovementSubmitRequest submitRequest;

    public MovementSubmitter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * calls to the API to submit a movement
     */
    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        Call<BaseMicroServiceAddResponse> apiCall =
                apiClient.create(MovementApi.class).submitMovement(submitRequest);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                hideProgress();
                handleSubmitResponse(response.body());
            }
        });
    }

    /**
     * handles the response from Movement Submit Response
     */
    private void handleSubmitResponse(BaseMicroServiceAddResponse response) {
        try {
            checkResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            // Only data is checked, so the id is forwarded even when it is null.
            if (listener != null)
                listener.onResult(new TaskResult(data.getId(), requestCode));
        } catch (Exception e) {
            // Any exception above, including one from a null body, is shown in a dialog before the
            // EmptyResult goes out.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }


    /**
     * Replaces the request used by the next execute.
     */
    public void setSubmitRequest(MovementSubmitRequest submitRequest) {
        this.submitRequest = submitRequest;
    }
}
