/*
 * Saves an item through the same add endpoint as FenroBexAddLoader but reports the whole reply
 * instead of just the id. save sends the DTO, registers the call and enqueues it. handleResponse
 * requires data with a non-null id, then wraps the full BaseAddResponse in an OrderSaveRequest for
 * the listener under taskId. Transport failures and failed checks both show an error dialog and
 * send an EmptyResult. saveWithCallback stores a SavedOrder on the loader before calling save.
 */
package app.orders;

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

import app.model.SavedOrder;
import app.model.OrderSaveRequest;

import task.BaseTask;
import app.common.ResultListener;
import task.TaskResult;
import task.EmptyResult;
import task.ApiCallback;

import exception.ValidationException;

import util.DialogUtils;

public class FenroBexSaveLoader extends BaseTask {
    public FenroBexSaveLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public static Integer taskId = FenroBexSaveLoader.class.getName().hashCode();
    private SavedOrder callback;

    /**
     * The id is checked but not delivered on its own; the listener reads it from the wrapped
     * response. For example, data with id 42 passes, and the OrderSaveRequest carries the response
     * holding 42.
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
                OrderSaveRequest result = new OrderSaveRequest();
                result.setResponse(addResponse);
                TaskResult taskResult = new TaskResult(result, taskId);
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

    public void save(FenroBexDTO item) {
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
                // A transport failure shows its message in a dialog before the EmptyResult is
                // sent.
                DialogUtils.showDialog(FenroBexSaveLoader.this.context, R.string.dialog_title_error, throwable.getMessage());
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

    /**
     * Keeps the given SavedOrder in the field, replacing any earlier one, then runs save
     * unchanged.
     */
    public void saveWithCallback(FenroBexDTO item, SavedOrder callback) {
        this.callback = callback;
        save(item);
    }
}
