/*
 * Loads one challan by reference id and delivers its RetailerToDealerDeliveryChallanDTO to the
 * ResultListener under requestCode. fetchDetails enqueues the call with progress shown. On
 * success, handleDetailsResponse unwraps data and then the challan, showing an error dialog and
 * sending an EmptyResult if either is missing or checkResponse throws. On transport failure it
 * only hides progress and sends an EmptyResult with no dialog, so the caller decides how to tell
 * the user.
 */
package app.delivery;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.response.RetailerToDealerDeliveryDetailsResponse;
import com.dalveno.generic.response.RetailerToDealerDeliveryDetailsResponseData;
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
 * Task to get challan details
 */
public class ChallanDetailsTask extends BaseTask {

    /**
     * Request code to identify a request
     */
    public static Integer requestCode = ChallanDetailsTask.class.getName().hashCode();

    /**
     * Constructor
     *
     * @param context        Context
     * @param resultListener Callback
     */
    public ChallanDetailsTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * The response is validated by checkResponse, then the data wrapper, then the challan. Any
     * failure, including an exception from a null body, ends in the catch, which shows a dialog
     * and sends an EmptyResult.
     */
    private void handleDetailsResponse(RetailerToDealerDeliveryDetailsResponse rp) {
        try {
            checkResponse(rp);
            RetailerToDealerDeliveryDetailsResponseData data = rp.getData();
            if (data == null) throw new ValidationException(name, "Data");
            RetailerToDealerDeliveryChallanDTO challan = data.getRetailerToDealerDeliveryChallan();
            if (challan == null) throw new ValidationException(name, "Details");
            // Only the challan DTO is delivered, not the surrounding response data.
            if (listener != null) listener.onResult(new TaskResult(challan, requestCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context,
                    R.string.dialog_title_error,
                    ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    /**
     * challanReferenceId is passed to getChallanDetails as given, with no early return, so every
     * call reaches the network and ends in one of the two callbacks.
     */
    public void fetchDetails(Long challanReferenceId) {
        DeliveryChallanApi api = ApiClientFactory.createApiService(context).create(DeliveryChallanApi.class);
        Call<RetailerToDealerDeliveryDetailsResponse> call = api.getChallanDetails(challanReferenceId);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<RetailerToDealerDeliveryDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // No dialog appears here; the listener alone learns of the failure, through an
                // EmptyResult.
                ChallanDetailsTask.this.hideProgress();
                if (ChallanDetailsTask.this.listener != null)
                    ChallanDetailsTask.this.listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<RetailerToDealerDeliveryDetailsResponse> response) {
                ChallanDetailsTask.this.hideProgress();
                // Progress is hidden before parsing, so it also disappears when
                // handleDetailsResponse then reports an error.
                ChallanDetailsTask.this.handleDetailsResponse(response.body());
            }
        });
    }
}
