/*
 * Submits a fridge injection request and reports the id the server assigns to a ResultListener.
 * injectFridge ignores a null request; otherwise it builds the call through
 * createAuthenticatedService, shows progress, hands it to addCall and enqueues it. onSuccess
 * forwards the body to handleResponse, which requires both a data object and an id. onFailure and
 * every error path deliver an EmptyResult. Each result carries requestCode, the hash of this
 * class's name.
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

import com.dalveno.generic.dto.microservice.FridgeInjectRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.lovello.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FridgeInjectTask extends BaseTask {
    ////////////////////////////////////////////////////////////////////
    /////////////////////////// CONSTANTS ////////////////////////////
    ////////////////////////////////////////////////////////////////////
    public static Integer requestCode = FridgeInjectTask.class.getName().hashCode();

    ////////////////////////////////////////////////////////////////////
    ///////////////////////////// CONSTRUCTORS //////////////////////////
    ////////////////////////////////////////////////////////////////////
    public FridgeInjectTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    ////////////////////////////////////////////////////////////////////
    /////////////////////////// OTHER METHODS //////////////////////////
    ////////////////////////////////////////////////////////////////////
    public void injectFridge(FridgeInjectRequestDto requestDto) {
        // A null request returns silently, so no progress is shown and the listener never hears
        // back.
        if (requestDto == null) return;
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        Call<BaseMicroServiceAddResponse> call =
                apiClient.create(FridgeService.class).injectFridge(requestDto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(this.context) {
            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                // hideProgress comes first in both callbacks, so the indicator is closed before
                // the listener or the error dialog runs.
                hideProgress();
                BaseMicroServiceAddResponse serverResponse = response.body();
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

    /**
     * Success needs three checks in order: checkResponse passing, a data object, and a non-null
     * id. The first one that fails throws and lands in the catch. A null body fails at
     * checkResponse or getData. Only the Long id is delivered.
     */
    private void handleResponse(BaseMicroServiceAddResponse response) {
        try {
            checkResponse(response);
            BaseMicroServiceAddResponseData responseData = response.getData();
            if (responseData == null) throw new ValidationException(name, "Data");
            Long id = responseData.getId();
            if (id == null) throw new ValidationException(name, "Details");
            if (listener != null) {
                TaskResult result = new TaskResult(id, requestCode);
                listener.onResult(result);
            }
        } catch (Exception ex) {
            // The exception message is shown in an error dialog, then the listener gets an
            // EmptyResult. Because the listener call is inside the try, an exception it throws
            // also ends here and yields a second result.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                listener.onResult(result);
            }
        }
    }
}
