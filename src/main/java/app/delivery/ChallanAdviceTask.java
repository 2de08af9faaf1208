/*
 * Sends a RetailerToDealerDeliveryChallanDTO to the challan-advice endpoint and passes the challan
 * DTO found inside the response to the ResultListener, tagged with requestCode. The flow matches
 * the add task: progress is shown, the call is registered through addCall and enqueued, progress
 * is hidden in either callback, and then the response is validated. Transport failures and invalid
 * responses both show an error dialog and deliver an EmptyResult, so listeners need to check the
 * result type before treating it as a DTO.
 */
package app.delivery;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.response.RetailerToDealerDeliveryAdviceResponse;
import com.dalveno.generic.response.RetailerToDealerDeliveryAdviceResponseData;
import com.dalveno.lovello.R;

import app.api.DeliveryChallanApi;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;

import exception.ValidationException;

/**
 * Task to get challan advice
 */
public class ChallanAdviceTask extends BaseTask {
    /**
     * Request code to identify a request
     */
    public static Integer requestCode = ChallanAdviceTask.class.getName().hashCode();

    /**
     * Constructor
     *
     * @param context        Context
     * @param resultListener Callback
     */
    public ChallanAdviceTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Unwraps two levels, from response to data to challan DTO. Missing data raises a
     * ValidationException tagged "Data", and a missing DTO one tagged "Details"; either is shown
     * in a dialog using ex.getMessage(). Only the inner DTO, not the response wrapper, reaches the
     * listener.
     */
    private void handleAdviceResponse(RetailerToDealerDeliveryAdviceResponse rp) {
        try {
            checkResponse(rp);
            RetailerToDealerDeliveryAdviceResponseData data = rp.getData();
            if (data == null) throw new ValidationException(name, "Data");
            RetailerToDealerDeliveryChallanDTO dto = data.getRetailerToDealerDeliveryChallan();
            if (dto == null) throw new ValidationException(name, "Details");
            // The listener is optional; when it is null, the DTO is dropped.
            if (listener != null) listener.onResult(new TaskResult(dto, requestCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context,
                    R.string.dialog_title_error,
                    ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    public void fetchAdvice(RetailerToDealerDeliveryChallanDTO item) {
        // A null input returns before progress or the network call, so no callback ever fires.
        if (item == null) return;
        DeliveryChallanApi api = ApiClientFactory.createApiService(context).create(DeliveryChallanApi.class);
        Call<RetailerToDealerDeliveryAdviceResponse> call = api.getChallanAdvice(item);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<RetailerToDealerDeliveryAdviceResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // On transport failure the dialog shows the Throwable's message.
                // ChallanDetailsTask, by contrast, shows no dialog in this case.
                ChallanAdviceTask.this.hideProgress();
                DialogUtils.showDialog(ChallanAdviceTask.this.context,
                        R.string.dialog_title_error,
                        t.getMessage());
                if (ChallanAdviceTask.this.listener != null)
                    ChallanAdviceTask.this.listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<RetailerToDealerDeliveryAdviceResponse> response) {
                ChallanAdviceTask.this.hideProgress();
                // A null or malformed body is handled inside handleAdviceResponse, whose catch of
                // Exception turns any error into a dialog and an EmptyResult.
                ChallanAdviceTask.this.handleAdviceResponse(response.body());
            }
        });
    }
}
