/*
 * Asks the dealer-delivery API to cancel a delivery by id and reports the outcome to the listener.
 * cancel shows progress, hands the call to addCall and enqueues it. The ApiCallback hides progress
 * and passes the body to handleCancelResponse; on failure it sends an EmptyResult, with no dialog
 * shown by this class. A cancel counts as done only when the response passes checkResponse,
 * carries data and that data reports success. The whole BaseApproveResponse is then delivered.
 */
package delivery.challan;

import android.content.Context;

import app.api.DealerDeliveryApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;

import exception.ValidationException;

/** Delivery cancel task */
public class DeliveryCancelTask extends BaseTask {
    public static Integer requestId = DeliveryCancelTask.class.getName().hashCode();

    public DeliveryCancelTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Cancel delivery
     *
     * @param id id of the delivery which needs to be cancelled
     */
    public void cancel(final Long id) {
        // A null id returns without a request and without calling the listener.
        if (id == null) {
            return;
        }
        DealerDeliveryApi service = ApiClientFactory.createApiService(context).create(DealerDeliveryApi.class);
        final Call<BaseApproveResponse> call = service.cancelDealerDelivery(id);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<BaseApproveResponse>(context) {
                    @Override
                    public void onSuccess(Response<BaseApproveResponse> result) {
                        DeliveryCancelTask.this.hideProgress();
                        DeliveryCancelTask.this.handleCancelResponse(result.body());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        DeliveryCancelTask.this.hideProgress();
                        if (DeliveryCancelTask.this.listener != null) {
                            DeliveryCancelTask.this.listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }
                });
    }

    private void handleCancelResponse(BaseApproveResponse response) {
        // Set once the cancel-specific dialog is shown, so the catch below doesn't stack a second,
        // generic error dialog on top of it.
        boolean failedDialogShown = false;
        try {
            checkResponse(response);
            BaseApproveResponseData responseData = response.getData();
            if (responseData == null) {
                throw new ValidationException(name, "Data");
            } else if (!responseData.getSuccess()) {
                showDialog(R.string.dialog_title_error, R.string.delivery_cancel_failed);
                failedDialogShown = true;
                // Throwing after the dialog sends the server's refusal down the same catch path
                // that emits the EmptyResult; the flag above keeps that path from showing its own
                // dialog.
                throw new ValidationException(name, "Details");
            }
            if (listener != null) {
                // The listener gets the full response object, not just its data.
                listener.onResult(new TaskResult(response, requestId));
            }
        } catch (Exception ex) {
            if (!failedDialogShown) {
                DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            }
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }
}
