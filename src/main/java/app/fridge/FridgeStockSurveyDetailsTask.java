/*
 * Loads the details of one fridge stock survey by id and passes the FridgeStockSurveyDetailsDto to
 * a ResultListener. fetchStockSurveyDetails ignores a null id; otherwise it builds the call
 * through createAuthenticatedService, shows progress, hands it to addCall and enqueues it.
 * onSuccess forwards the body to handleResponse, and onFailure sends an EmptyResult. All results
 * are tagged with requestCode, the hash of this class's name.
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

import com.dalveno.generic.dto.microservice.FridgeStockSurveyDetailsDto;
import com.dalveno.generic.response.FridgeStockSurveyDetailsResponse;
import com.dalveno.lovello.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FridgeStockSurveyDetailsTask extends BaseTask {
    ////////////////////////////////////////////////////////////////////
    /////////////////////////// CONSTANTS ////////////////////////////
    ////////////////////////////////////////////////////////////////////

    public static Integer requestCode = FridgeStockSurveyDetailsTask.class.getName().hashCode();

    ////////////////////////////////////////////////////////////////////
    ///////////////////////////// CONSTRUCTORS //////////////////////////
    ////////////////////////////////////////////////////////////////////

    public FridgeStockSurveyDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    ////////////////////////////////////////////////////////////////////
    /////////////////////////// OTHER METHODS //////////////////////////
    ////////////////////////////////////////////////////////////////////

    public void fetchStockSurveyDetails(Long id) {
        // A null id returns before any progress or request, so the listener gets no result at all.
        if (id == null) return;
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        final Call<FridgeStockSurveyDetailsResponse> call =
                apiClient.create(FridgeService.class).getStockSurveyDetails(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<FridgeStockSurveyDetailsResponse>(this.context) {
            @Override
            public void onSuccess(Response<FridgeStockSurveyDetailsResponse> response) {
                // hideProgress runs first in both callbacks, so the indicator is gone when the
                // listener or an error dialog runs.
                hideProgress();
                FridgeStockSurveyDetailsResponse serverResponse = response.body();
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

    private void handleResponse(FridgeStockSurveyDetailsResponse response) {
        try {
            checkResponse(response);
            // The details object is not null-checked. A response that passes checkResponse without
            // data reaches the listener as a TaskResult wrapping null.
            FridgeStockSurveyDetailsDto responseData = response.getData();
            if (listener != null) {
                TaskResult result = new TaskResult(responseData, requestCode);
                listener.onResult(result);
            }
        } catch (Exception ex) {
            // Errors from checkResponse, a null body or the listener itself show their message in
            // an error dialog and then send an EmptyResult. When the listener was the one that
            // threw, this is a second result.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                listener.onResult(result);
            }
        }
    }
}
