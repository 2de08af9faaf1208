/*
 * Sends a delivery challan to the dealer-delivery API for advice and reports the challan the
 * server returns. fetchAdvice builds the service, shows progress, hands the call to addCall and
 * enqueues it. The ApiCallback then hides progress and routes the body to handleAdviceResponse. On
 * failure it instead shows the throwable's message in an error dialog. When a listener is set,
 * each outcome after enqueueing ends in one onResult call tagged with requestId: the advised
 * DealerDeliveryChallanDTO on success, an EmptyResult otherwise.
 */
package delivery.challan;

import android.content.Context;

import app.api.DealerDeliveryApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.response.DealerDeliveryAdviceResponse;
import com.dalveno.generic.response.DealerDeliveryAdviceResponseData;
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

/** Delivery advice task */
public class DeliveryAdviceTask extends BaseTask {
    /**
     * Tag carried by every TaskResult this class emits, taken from the hash of the fully qualified
     * class name; it lets a listener that serves several tasks tell this task's results apart from
     * the others'.
     */
    public static Integer requestId = DeliveryAdviceTask.class.getName().hashCode();

    public DeliveryAdviceTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Delivery advice
     *
     * @param data {@code DealerDeliveryChallanDTO} data which needs advice
     */
    public void fetchAdvice(final DealerDeliveryChallanDTO data) {
        // A null challan returns before any request or progress indicator, and the listener is
        // never called, so a caller waiting on a result receives nothing.
        if (data == null) {
            return;
        }
        DealerDeliveryApi service = ApiClientFactory.createApiService(context).create(DealerDeliveryApi.class);
        final Call<DealerDeliveryAdviceResponse> call = service.adviseDealerDelivery(data);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<DealerDeliveryAdviceResponse>(context) {
                    @Override
                    public void onSuccess(Response<DealerDeliveryAdviceResponse> result) {
                        DeliveryAdviceTask.this.hideProgress();
                        // The body is passed on as is; a null or invalid body is dealt with inside
                        // handleAdviceResponse.
                        DeliveryAdviceTask.this.handleAdviceResponse(result.body());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        DeliveryAdviceTask.this.hideProgress();
                        DialogUtils.showDialog(DeliveryAdviceTask.this.context, R.string.dialog_title_error, t.getMessage());
                        if (DeliveryAdviceTask.this.listener != null) {
                            DeliveryAdviceTask.this.listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }
                });
    }

    /**
     * Unwraps response, then data, then the challan. Any failure, whether thrown by checkResponse
     * or by the two null checks, goes to the catch. The catch shows the exception message in an
     * error dialog and sends an EmptyResult, so the listener sees either a non-null DTO or an
     * EmptyResult.
     */
    private void handleAdviceResponse(DealerDeliveryAdviceResponse response) {
        try {
            checkResponse(response);
            DealerDeliveryAdviceResponseData responseData = response.getData();
            if (responseData == null) {
                throw new ValidationException(name, "Data");
            }
            DealerDeliveryChallanDTO advice = responseData.getDealerDeliveryChallan();
            if (advice == null) {
                throw new ValidationException(name, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(advice, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }
}
