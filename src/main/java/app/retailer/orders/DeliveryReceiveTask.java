/*
 * Approves, that is receives, a delivery challan and reports whether the server confirmed it.
 * approveDelivery posts the whole challan DTO. onApproveResponse requires data and a true success
 * flag; otherwise it shows the receive-failed message or the exception text and sends EmptyResult.
 * Transport failures send EmptyResult without a dialog, and success passes the full response on.
 */
package app.retailer.orders;

import android.content.Context;

import app.api.DeliveryChallanApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.lovello.R;

import exception.ValidationException;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DeliveryReceiveTask extends BaseTask {

    public static Integer requestTag = EmptyTask.class.getName().hashCode();

    public DeliveryReceiveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Requires data whose success flag is true. A false flag shows the receive-failed message and
     * sends the EmptyResult.
     */
    private void onApproveResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            // If the flag is null, the unboxing in the test throws, and the catch shows the
            // exception text rather than the receive-failed message.
            Boolean success = data.getSuccess();
            if (!success) {
                showDialog(R.string.dialog_title_error, R.string.delivery_receive_failed);
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                // Without this return, the listener would receive EmptyResult and then the
                // response as well.
                return;
            }
            if (listener != null) listener.onResult(new TaskResult(response, requestTag));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    public void approveDelivery(RetailerToDealerDeliveryChallanDTO delivery) {
        // A null delivery sends nothing, shows no progress and never calls the listener.
        if (delivery == null) return;
        Retrofit apiService = ApiClientFactory.createApiService(context);
        // Sends the full challan object, whereas cancellation needs only the id.
        Call<BaseApproveResponse> apiCall = apiService.create(DeliveryChallanApi.class).approve(delivery);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                onApproveResponse(response.body());
            }
        });
    }
}
