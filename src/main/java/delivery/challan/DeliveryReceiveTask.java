/*
 * Submits a delivery challan to the dealer-delivery API's approve call to mark it received, and
 * reports the outcome. approve shows progress, hands the call to addCall and enqueues it. The
 * ApiCallback hides progress and sends the body to handleApproveResponse; on failure it sends an
 * EmptyResult, with no dialog shown by this class. Success requires data whose getSuccess is true,
 * and the whole BaseApproveResponse is then delivered.
 */
package delivery.challan;

import android.content.Context;

import app.api.DealerDeliveryApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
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

/** Receive delivery task */
public class DeliveryReceiveTask extends BaseTask {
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
        // Null data returns before any request, so the listener is not called.
        if (data == null) {
            return;
        }
        DealerDeliveryApi service = ApiClientFactory.createApiService(context).create(DealerDeliveryApi.class);
        final Call<BaseApproveResponse> call = service.approveDealerDelivery(data);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<BaseApproveResponse>(context) {
                    @Override
                    public void onSuccess(Response<BaseApproveResponse> result) {
                        DeliveryReceiveTask.this.hideProgress();
                        DeliveryReceiveTask.this.handleApproveResponse(result.body());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        DeliveryReceiveTask.this.hideProgress();
                        if (DeliveryReceiveTask.this.listener != null) {
                            DeliveryReceiveTask.this.listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }
                });
    }

    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData responseData = response.getData();
            if (responseData == null) {
                throw new ValidationException(name, "Data");
            } else if (!responseData.getSuccess()) {
                showDialog(R.string.dialog_title_error, R.string.delivery_receive_failed);
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
                return;
            }
            if (listener != null) {
                listener.onResult(new TaskResult(response, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }
}
