/*
 * Deletes an order by id through the AlsaLor remove endpoint and reports the response to a
 * ResultListener. removeById enqueues the call with progress shown. onAddResponse requires only
 * that data is present. It passes the full response on success, or an EmptyResult after an error
 * dialog.
 */
package app.retailer.orders;

import android.content.Context;

import app.api.AlsaLorApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import exception.ValidationException;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AlsaLorRemoveTask extends BaseTask {

    public static Integer requestTag = AlsaLorRemoveTask.class.getName().hashCode();

    public AlsaLorRemoveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onAddResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            // Unlike creation, no id is required in the reply; non-null data is enough to count as
            // removed.
            if (data == null) throw new ValidationException(name, "Data");
            if (listener != null) listener.onResult(new TaskResult(response, requestTag));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    /**
     * The id goes straight into the call; null is not filtered here.
     */
    public void removeById(Long id) {
        Retrofit apiService = ApiClientFactory.createApiService(context);
        Call<BaseAddResponse> apiCall = apiService.create(AlsaLorApi.class).remove(id);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                // A transport failure sends EmptyResult without a dialog from this method.
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                onAddResponse(response.body());
            }
        });
    }
}
