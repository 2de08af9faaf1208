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
import task.ResultListener;
import task.TaskResult;

import mc.b_2;
import mc.t_2;
import mc.u_2;

/**
 * Deletes a retailer order by id and reports the raw BaseAddResponse to the listener.
 */
public class AlsaLorRemoveTask extends BaseTask {

    public static Integer requestTag = AlsaLorRemoveTask.class.getName().hashCode();

    public AlsaLorRemoveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Only a non-null data block is required; unlike order creation, the returned id is not
     * checked.
     */
    private void onAddResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new ValidationException(errorContext, "Data");
            if (listener != null) listener.onResult(new TaskResult(response, requestTag));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    /**
     * The id is passed through without a null check, unlike the cancel and fetch tasks.
     */
    public void removeById(Long id) {
        u_2 apiService = ApiClientFactory.createApiService(context);
        b_2<BaseAddResponse> apiCall = apiService.b(AlsaLorApi.class).remove(id);
        showProgress();
        trackCall(apiCall);
        apiCall.p(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                // Failures reach the listener as an EmptyResult, and this callback shows no dialog
                // itself.
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(t_2<BaseAddResponse> response) {
                hideProgress();
                onAddResponse(response.a());
            }
        });
    }
}
