/*
 * Cancels a delivery challan by id and tells a ResultListener whether the server agreed.
 * cancelDelivery enqueues the call with progress shown. onCancelResponse accepts only data with a
 * true success flag. A false flag shows the cancel-failed message and sends EmptyResult, as do
 * transport failures and validation errors. On success the listener gets the whole approve
 * response under requestTag.
 */
package app.retailer.orders;

import android.content.Context;

import app.api.DeliveryChallanApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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

public class DeliveryCancelTask extends BaseTask {

    public static Integer requestTag = DeliveryCancelTask.class.getName().hashCode();

    public DeliveryCancelTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Same rule as receiving. The success flag must be true; false yields the cancel-failed
     * message and an EmptyResult.
     */
    private void onCancelResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            // A null flag fails unboxing at the next test and is handled by the catch, which shows
            // the exception message instead of the cancel-failed text.
            Boolean success = data.getSuccess();
            if (!success) {
                // Uses BaseTask's showDialog with a string resource, whereas the catch uses
                // DialogUtils with the exception message.
                showDialog(R.string.dialog_title_error, R.string.delivery_cancel_failed);
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                // The return keeps this branch from also sending the response as a second result.
                return;
            }
            if (listener != null) listener.onResult(new TaskResult(response, requestTag));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    public void cancelDelivery(Long id) {
        // A null id sends nothing and never calls the listener.
        if (id == null) return;
        Retrofit apiService = ApiClientFactory.createApiService(context);
        Call<BaseApproveResponse> apiCall = apiService.create(DeliveryChallanApi.class).cancel(id);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                onCancelResponse(response.body());
            }
        });
    }
}
