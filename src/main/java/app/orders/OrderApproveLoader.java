/*
 * Sends an approve or disapprove request and reports the reply together with a flag saying which
 * one was meant. approve posts the DTO, registers the call and enqueues it. handleResponse needs
 * non-null data and wraps it with the approved field in an OrderApproveCustomResponse for the
 * listener under taskId. Errors end in an EmptyResult, with a dialog for failed checks.
 */
package app.orders;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.OrderApproveResponseData;
import com.dalveno.generic.response.customResponse.OrderApproveCustomResponse;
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

public class OrderApproveLoader extends BaseTask {
    /**
     * Defaults to false. It is read when the reply is handled, not when approve is called, so it
     * must be set before approve and left unchanged until the result arrives.
     */
    private boolean approved;

    public OrderApproveLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public static Integer taskId = OrderApproveLoader.class.getName().hashCode();

    /**
     * Only the presence of data is checked; its contents are not inspected. The approved flag in
     * the result comes from this loader, not from the reply.
     */
    private void handleResponse(OrderApproveResponse response) {
        try {
            checkResponse(response);
            OrderApproveResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            OrderApproveCustomResponse result = new OrderApproveCustomResponse();
            result.setData(data);
            result.setApproved(approved);
            if (listener != null) {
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

    public void approve(ApproveDisapproveDTO item) {
        // A null item sends nothing and produces no listener call.
        if (item == null) return;
        // prepare service
        Retrofit retrofit = ApiClientFactory.createApiService(context);
        FenroBexApi service = retrofit.create(FenroBexApi.class);
        // prepare
        Call<OrderApproveResponse> call = service.approveFenroBex(item);
        showProgress();
        addCall(call);
        ApiCallback<OrderApproveResponse> callback = new ApiCallback<OrderApproveResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // A network failure shows no dialog in this method; the listener only receives an
                // EmptyResult.
                hideProgress();
                if (listener != null) {
                    TaskResult taskResult = new TaskResult(new EmptyResult(), taskId);
                    listener.onResult(taskResult);
                }
            }

            @Override
            public void onSuccess(Response<OrderApproveResponse> response) {
                hideProgress();
                OrderApproveResponse body = response.body();
                handleResponse(body);
            }
        };
        // fetch
        call.enqueue(callback);
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }
}
