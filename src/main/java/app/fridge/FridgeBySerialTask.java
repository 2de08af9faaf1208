/*
 * Looks up a fridge by serial number and passes its FridgeDto to a ResultListener.
 * fetchFridgeBySerial rejects an empty serial, then builds the call through
 * createAuthenticatedService, shows progress, hands the call to addCall and enqueues it. onSuccess
 * forwards the body to handleResponse, and onFailure sends an EmptyResult. Results are tagged with
 * requestCode, the hash of this class's name.
 */
package app.fridge;

import android.content.Context;

import app.api.FridgeService;
import app.common.ApiClientFactory;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DialogUtils;
import util.ValidationUtils;

import com.dalveno.generic.dto.microservice.FridgeDto;
import com.dalveno.generic.response.FridgeAvailabilityAndInfoBySerialResponse;
import com.dalveno.lovello.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FridgeBySerialTask extends BaseTask {
    ////////////////////////////////////////////////////////////////////
    /////////////////////////// CONSTANTS ////////////////////////////
    ////////////////////////////////////////////////////////////////////

    public static Integer requestCode = FridgeBySerialTask.class.getName().hashCode();

    ////////////////////////////////////////////////////////////////////
    ///////////////////////////// CONSTRUCTORS //////////////////////////
    ////////////////////////////////////////////////////////////////////

    public FridgeBySerialTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    ////////////////////////////////////////////////////////////////////
    /////////////////////////// OTHER METHODS //////////////////////////
    ////////////////////////////////////////////////////////////////////

    public void fetchFridgeBySerial(String serial) {
        // A serial that ValidationUtils.isEmpty rejects returns without progress, request or
        // listener callback.
        if (ValidationUtils.isEmpty(serial)) return;
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        final Call<FridgeAvailabilityAndInfoBySerialResponse> call =
                apiClient.create(FridgeService.class).getFridgeBySerial(serial);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<FridgeAvailabilityAndInfoBySerialResponse>(this.context) {

            @Override
            public void onSuccess(Response<FridgeAvailabilityAndInfoBySerialResponse> response) {
                // Progress is hidden before handling, so it is already gone when the listener or
                // an error dialog runs.
                hideProgress();
                FridgeAvailabilityAndInfoBySerialResponse serverResponse = response.body();
                handleResponse(serverResponse);
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                if (listener != null) {
                    TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                    listener.onResult(result);
                }
            }
        });
    }

    private void handleResponse(FridgeAvailabilityAndInfoBySerialResponse response) {
        try {
            checkResponse(response);
            // The data is not null-checked. A response that passes checkResponse without data
            // reaches the listener as a TaskResult wrapping null.
            FridgeDto responseData = response.getData();
            if (listener != null) {
                TaskResult result = new TaskResult(responseData, requestCode);
                listener.onResult(result);
            }
        } catch (Exception ex) {
            // An exception from checkResponse, from a null body or from the listener itself shows
            // its message in an error dialog. An EmptyResult follows, which is a second result if
            // the listener had already been called.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                listener.onResult(result);
            }
        }
    }
}
