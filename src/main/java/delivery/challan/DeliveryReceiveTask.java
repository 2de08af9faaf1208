package delivery.challan;

import android.content.Context;

import app.api.DealerDeliveryApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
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

/** Receive delivery task */
public class DeliveryReceiveTask extends BaseTask {
    /**
     * Hash of the fully qualified class name, identical for every instance. Listeners compare
     * against it to route results.
     */
    public static Integer requestId = DeliveryReceiveTask.class.getName().hashCode();

    public DeliveryReceiveTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Receive delivery
     *
     * @param data {@code DealerDeliveryChallanDTO} data to be received
     */
    public void approve(final DealerDeliveryChallanDTO data) {
        // A null DTO returns at once, with no request and no listener call.
        if (data == null) {
            return;
        }
        DealerDeliveryApi service = ApiClientFactory.createApiService(context).b(DealerDeliveryApi.class);
        final b_2<BaseApproveResponse> call = service.approveDealerDelivery(data);
        showProgress();
        addCall(call);
        call.p(
                new ApiCallback<BaseApproveResponse>(context) {
                    @Override
                    public void onSuccess(t_2<BaseApproveResponse> result) {
                        DeliveryReceiveTask.this.hideProgress();
                        DeliveryReceiveTask.this.handleApproveResponse(result.a());
                    }

                    @Override
                    public void onError(Throwable t) {
                        DeliveryReceiveTask.this.hideProgress();
                        // This path shows no dialog. The listener only receives an EmptyResult.
                        if (DeliveryReceiveTask.this.listener != null) {
                            DeliveryReceiveTask.this.listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }
                });
    }

    /**
     * The full response reaches the listener only when data is present and its success flag is
     * true.
     */
    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData responseData = response.getData();
            if (responseData == null) {
                throw new ValidationException(this.errorSource, "Data");
            } else if (!responseData.getSuccess()) {
                showMessage(R.string.dialog_title_error, R.string.delivery_receive_failed);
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
