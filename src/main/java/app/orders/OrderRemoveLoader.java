/*
 * Closes an order by id and reports the server's reply. remove sends the id, registers the call
 * and enqueues it. handleResponse needs non-null data and passes the whole BaseAddResponse to the
 * listener under taskId. Failures end in an EmptyResult, with an error dialog when a check fails.
 */
package app.orders;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import app.api.FenroBexApi;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.BaseTask;
import app.common.ResultListener;
import task.TaskResult;
import task.EmptyResult;
import task.ApiCallback;

import exception.ValidationException;

import util.DialogUtils;

public class OrderRemoveLoader extends BaseTask {
    public OrderRemoveLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public static Integer taskId = OrderRemoveLoader.class.getName().hashCode();

    /**
     * Unlike the add loaders, no id is required in the data; any non-null data object counts as
     * success, and the full response is delivered.
     */
    private void handleResponse(BaseAddResponse addResponse) {
        try {
            checkResponse(addResponse);
            BaseAddResponseData data = addResponse.getData();
            if (data == null) throw new ValidationException(name, "Data");
            if (listener != null) {
                TaskResult taskResult = new TaskResult(addResponse, taskId);
                listener.onResult(taskResult);
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                TaskResult taskResult = new TaskResult(new EmptyResult(), taskId);
                listener.onResult(taskResult);
            }
        }
    }

    /**
     * fenroBexId is not checked; a null is passed to removeOrder as it is.
     */
    public void remove(Long fenroBexId) {
        // prepare service
        Retrofit retrofit = ApiClientFactory.createApiService(context);
        // Uses createApiService, the same client factory as the other add and detail loaders.
        FenroBexApi service = retrofit.create(FenroBexApi.class);
        // prepare
        Call<BaseAddResponse> call = service.closeFenroBex(fenroBexId);
        showProgress();
        addCall(call);
        ApiCallback<BaseAddResponse> callback = new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // A network failure shows no dialog in this method; the listener receives only an
                // EmptyResult.
                hideProgress();
                if (listener != null) {
                    TaskResult taskResult = new TaskResult(new EmptyResult(), taskId);
                    listener.onResult(taskResult);
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                BaseAddResponse body = response.body();
                handleResponse(body);
            }
        };
        // fetch
        call.enqueue(callback);
    }
}
