/*
 * Sends a new item to the add endpoint and reports the id the server assigned. add builds the
 * client with createApiService, registers the call and enqueues it. handleResponse accepts the
 * reply only when it has data with a non-null id, then passes that Long to the listener under
 * taskId. Both transport failures and failed checks show an error dialog and send an EmptyResult.
 */
package app.alsalor;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.FenroBexDTO;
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

public class FenroBexAddLoader extends BaseTask {
    public FenroBexAddLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public static Integer taskId = FenroBexAddLoader.class.getName().hashCode();

    /**
     * The result is the bare Long id, not the DTO; a reply whose data carries no id is treated as
     * an error and reported with the "Details" label.
     */
    private void handleResponse(BaseAddResponse addResponse) {
        try {
            checkResponse(addResponse);
            BaseAddResponseData data = addResponse.getData();
            if (data == null) throw new ValidationException(name, "Data");
            Long id = data.getId();
            if (id == null) {
                throw new ValidationException(name, "Details");
            }
            if (listener != null) {
                TaskResult taskResult = new TaskResult(id, taskId);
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

    public void add(FenroBexDTO item) {
        // A null item sends nothing and produces no listener call.
        if (item == null) return;
        // prepare service
        Retrofit retrofit = ApiClientFactory.createApiService(context);
        FenroBexApi service = retrofit.create(FenroBexApi.class);
        // prepare
        Call<BaseAddResponse> call = service.addFenroBex(item);
        showProgress();
        addCall(call);
        ApiCallback<BaseAddResponse> callback = new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                // The outer instance's context is used from inside the anonymous callback. Unlike
                // the list loaders, a transport failure here shows the throwable's message before
                // the EmptyResult is sent.
                DialogUtils.showDialog(FenroBexAddLoader.this.context, R.string.dialog_title_error, throwable.getMessage());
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
