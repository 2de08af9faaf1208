/*
 * Deletes one record by id through ApiService and reports the server's response data.
 * deleteZaltaRo enqueues the call with progress shown and the call registered through addCall, and
 * the success callback hands the body to handleResponse. A response that passes checkResponse and
 * has data is sent to the listener. Otherwise an error dialog is shown; that case and a network
 * failure both send an EmptyResult tagged with this class's tag.
 */
package zaltaro;

import android.content.Context;

import app.api.ApiService;
import app.common.ApiClientFactory;

import com.dalveno.generic.response.DeleteSingleZaltaRoResponse;
import com.dalveno.generic.response.DeleteSingleZaltaRoResponseData;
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

/**
 * API call: Delete tour plan
 */
public class ZaltaRoDeleteTask extends BaseTask {

    public static Integer tag = ZaltaRoDeleteTask.class.getName().hashCode();

    public ZaltaRoDeleteTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The id is not null-checked here; it goes straight into the service call.
     */
    public void deleteZaltaRo(Long zaltaRoId) {
        ApiService zaltaRoService = ApiClientFactory.createAuthenticatedService(context)
                .create(ApiService.class);
        Call<DeleteSingleZaltaRoResponse> call = zaltaRoService.deleteZaltaRo(zaltaRoId);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DeleteSingleZaltaRoResponse>(context) {
            @Override
            public void onSuccess(Response<DeleteSingleZaltaRoResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) {
                    TaskResult taskResult = new TaskResult(new EmptyResult(), tag);
                    listener.onResult(taskResult);
                }
            }
        });
    }

    /**
     * Handle response
     *
     * @param response response
     */
    private void handleResponse(DeleteSingleZaltaRoResponse response) {
        try {
            checkResponse(response);
            DeleteSingleZaltaRoResponseData data = response.getData();
            if (data == null) {
                // Missing data is treated as an error and goes to the catch below.
                throw new ValidationException(name, "Data");
            }
            // preparing response data
            if (listener != null) {
                // The whole data object is reported, not an id or a flag. Listeners must expect
                // DeleteSingleZaltaRoResponseData.
                TaskResult taskResult = new TaskResult(data, tag);
                listener.onResult(taskResult);
            }
        } catch (Exception e) {
            // The dialog is requested first, then EmptyResult is sent, so the listener gets the
            // same payload as for a network failure.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                TaskResult taskResult = new TaskResult(new EmptyResult(), tag);
                listener.onResult(taskResult);
            }
        }
    }
}
