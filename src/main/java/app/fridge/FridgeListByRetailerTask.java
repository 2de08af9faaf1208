/*
 * Fetches the fridges attached to a retailer and hands the list to a ResultListener.
 * fetchFridgesByRetailer builds the call through createAuthenticatedService, shows progress, hands
 * it to addCall and enqueues it. onSuccess forwards the body to handleResponse, and onFailure
 * sends an EmptyResult. Each result carries requestCode, derived from this class's name.
 */
package app.fridge;

import android.content.Context;

import app.api.FridgeService;
import app.common.ApiClientFactory;
import exception.ValidationException;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DialogUtils;

import com.dalveno.generic.dto.microservice.FridgeDto;
import com.dalveno.generic.response.FridgeListByRetailerResponse;
import com.dalveno.generic.response.FridgeListByRetailerResponseData;
import com.dalveno.lovello.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FridgeListByRetailerTask extends BaseTask {
    ////////////////////////////////////////////////////////////////////
    /////////////////////////// CONSTANTS ////////////////////////////
    ////////////////////////////////////////////////////////////////////
    public static Integer requestCode = FridgeListByRetailerTask.class.getName().hashCode();

    ////////////////////////////////////////////////////////////////////
    ///////////////////////////// CONSTRUCTORS //////////////////////////
    ////////////////////////////////////////////////////////////////////
    public FridgeListByRetailerTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    ////////////////////////////////////////////////////////////////////
    /////////////////////////// OTHER METHODS //////////////////////////
    ////////////////////////////////////////////////////////////////////
    public void fetchFridgesByRetailer(Long retailerId) {
        // retailerId is not checked. A null id is passed to getFridgesByRetailer as it is, and a
        // request is still made.
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        Call<FridgeListByRetailerResponse> call =
                apiClient.create(FridgeService.class).getFridgesByRetailer(retailerId);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<FridgeListByRetailerResponse>(this.context) {
            @Override
            public void onSuccess(Response<FridgeListByRetailerResponse> response) {
                // Progress is hidden before the body is handled, so the indicator is gone when the
                // listener or an error dialog runs.
                hideProgress();
                FridgeListByRetailerResponse serverResponse = response.body();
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

    private void handleResponse(FridgeListByRetailerResponse response) {
        try {
            checkResponse(response);
            FridgeListByRetailerResponseData responseData = response.getData();
            if (responseData == null) throw new ValidationException(name, "Data");
            // The content list is not null-checked, so the listener may get a TaskResult wrapping
            // null as well as an empty or filled list. No paging information from the data object
            // is read here.
            List<FridgeDto> list = responseData.getContent();
            if (listener != null) {
                TaskResult result = new TaskResult(list, requestCode);
                listener.onResult(result);
            }
        } catch (Exception ex) {
            // Failures from checkResponse, a null body, missing data or the listener itself show
            // the message in an error dialog. An EmptyResult follows, which is a second result
            // when the listener had already run.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                listener.onResult(result);
            }
        }
    }
}
