package delivery.challan;

import android.content.Context;

import app.api.DealerDeliveryApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.lovello.R;

import app.util.DialogUtils;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.ResultListener;
import app.task.TaskResult;

import mc.b_2;
import mc.t_2;

import app.exception.ValidationException;

/** Delivery cancel task */
public class DeliveryCancelTask extends BaseTask {
    /**
     * Hash of the fully qualified class name, shared by all instances so listeners can tell cancel
     * results apart.
     */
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
        // A null id returns at once, with no request and no listener call.
        if (id == null) {
            return;
        }
        DealerDeliveryApi service = ApiClientFactory.createApiService(context).b(DealerDeliveryApi.class);
        // Only the id is sent. Unlike receive, no DTO is needed to cancel.
        final b_2<BaseApproveResponse> call = service.cancelDealerDelivery(id);
        showProgress();
        addCall(call);
        call.p(
                new ApiCallback<BaseApproveResponse>(context) {
                    @Override
                    public void onSuccess(t_2<BaseApproveResponse> result) {
                        DeliveryCancelTask.this.hideProgress();
                        DeliveryCancelTask.this.handleCancelResponse(result.a());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // This path shows no dialog, only an EmptyResult to the listener.
                        DeliveryCancelTask.this.hideProgress();
                        if (DeliveryCancelTask.this.listener != null) {
                            DeliveryCancelTask.this.listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }
                });
    }

    private void handleCancelResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData responseData = response.getData();
            if (responseData == null) {
                throw new ValidationException(this.errorSource, "Data");
            } else if (!responseData.getSuccess()) {
                showMessage(R.string.dialog_title_error, R.string.delivery_cancel_failed);
                throw new ValidationException(this.errorSource, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(response, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showMessage(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }
}
