/*
 * Posts a new delivery challan to the dealer-delivery API and reports whether the server created
 * it. add shows progress, hands the call to addCall and enqueues it. The ApiCallback hides
 * progress and routes the body to handleAddResponse. On failure it instead shows the throwable's
 * message in an error dialog and sends an EmptyResult. An add is treated as successful only when
 * the response data carries a non-null id.
 */
package delivery.challan;

import android.content.Context;

import app.api.DealerDeliveryApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

/** Add delivery task */
public class DeliveryChallanAddTask extends BaseTask {

    /**
     * Result tag taken from the hash of the class name, shared by the success and failure results.
     */
    public static Integer requestId = DeliveryChallanAddTask.class.getName().hashCode();

    public DeliveryChallanAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Add delivery
     *
     * @param data {@code DealerDeliveryChallanDTO} data to be added
     */
    public void add(final DealerDeliveryChallanDTO data) {
        // Null data ends the call silently: no request, no progress and no listener callback.
        if (data == null) {
            return;
        }
        DealerDeliveryApi service = ApiClientFactory.createApiService(context).create(DealerDeliveryApi.class);
        final Call<BaseAddResponse> call = service.addDealerDelivery(data);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<BaseAddResponse>(context) {
                    @Override
                    public void onSuccess(Response<BaseAddResponse> result) {
                        DeliveryChallanAddTask.this.hideProgress();
                        DeliveryChallanAddTask.this.handleAddResponse(result.body());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        DeliveryChallanAddTask.this.hideProgress();
                        DialogUtils.showDialog(DeliveryChallanAddTask.this.context, R.string.dialog_title_error, t.getMessage());
                        if (DeliveryChallanAddTask.this.listener != null) {
                            DeliveryChallanAddTask.this.listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }
                });
    }

    /**
     * Checks the response, then its data, then the generated id. The first failure is thrown and
     * caught below, where it is shown in an error dialog with the exception message and reported
     * as an EmptyResult.
     */
    private void handleAddResponse(BaseAddResponse addResponse) {
        try {
            checkResponse(addResponse);
            BaseAddResponseData data = addResponse.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            if (data.getId() == null) {
                throw new ValidationException(name, "Details");
            }
            if (listener != null) {
                // The whole BaseAddResponse goes to the listener, which can read the new id from
                // its data.
                listener.onResult(new TaskResult(addResponse, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }
}
