/*
 * Sends a retailer-to-dealer order to the AlsaLor create endpoint and reports the outcome to a
 * ResultListener. createOrder builds the call, shows progress and enqueues it. The callback hides
 * progress and hands the body to onAddResponse, which validates it. For each enqueued call the
 * listener receives one TaskResult tagged with requestTag: the whole response on success, or an
 * EmptyResult after a transport failure or failed validation.
 */
package app.retailer.orders;

import android.content.Context;

import app.api.AlsaLorApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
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

public class AlsaLorCreateTask extends BaseTask {

    /**
     * Hash of the fully qualified class name, so a listener shared by several tasks can tell which
     * task a TaskResult came from.
     */
    public static Integer requestTag = AlsaLorCreateTask.class.getName().hashCode();

    public AlsaLorCreateTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onAddResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            // A reply counts as created only when it carries data and a non-null id. Either gap
            // throws, so the catch shows the message and sends EmptyResult.
            if (data == null) throw new ValidationException(name, "Data");
            if (data.getId() == null) throw new ValidationException(name, "Details");
            // everything is ok
            if (listener != null) listener.onResult(new TaskResult(response, requestTag));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    public void createOrder(RetailerToDealerOrderDTO order) {
        Retrofit apiService = ApiClientFactory.createApiService(context);
        // A null order is replaced by an empty DTO, so the request is still sent rather than
        // skipped.
        if (order == null) {
            order = new RetailerToDealerOrderDTO();
        }
        Call<BaseAddResponse> apiCall = apiService.create(AlsaLorApi.class).create(order);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                // This path shows no dialog of its own; it only clears progress and sends
                // EmptyResult.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                onAddResponse(response.body());
            }
        });
    }
}
