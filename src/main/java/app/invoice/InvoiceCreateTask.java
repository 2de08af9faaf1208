/*
 * Creates an invoice from a RetailerToElvaRixDTO through the RetailerInvoiceApi service and
 * reports the result to a ResultListener. create shows progress, registers the call with the base
 * task and enqueues it. The success callback passes the body to onCreated, which requires data
 * carrying a non-null id. Unlike the other invoice tasks here, both failure paths show an error
 * dialog. Success also hands the listener the whole response rather than only its data.
 */
package app.invoice;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.RetailerToElvaRixDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import app.api.RetailerInvoiceApi;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

public class InvoiceCreateTask extends BaseTask {

    public static Integer requestId = InvoiceCreateTask.class.getName().hashCode();

    public InvoiceCreateTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onCreated(BaseAddResponse response){
        try {
            // checking response message
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            // data
            if(data == null){
                throw new ValidationException(name, "Data");
            }
            Long id = data.getId();
            // details
            if(id == null){
                throw new ValidationException(name, "Details");
            }
            // success
            if (listener != null) {
                // The full BaseAddResponse is passed, so the listener reads the new id through
                // getData().getId().
                listener.onResult(new TaskResult(response, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            // listener
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

    public void create(RetailerToElvaRixDTO request){
        // A null request returns before any progress is shown or any call is made, so the listener
        // gets no result at all for it.
        if(request == null){
            return;
        }
        Retrofit serviceProxy = ApiClientFactory.createApiService(context);
        Call<BaseAddResponse> call = serviceProxy.create(RetailerInvoiceApi.class).createInvoice(request);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // A network failure shows the Throwable's message in a dialog before the
                // EmptyResult is sent.
                DialogUtils.showDialog(context, R.string.dialog_title_error, t.getMessage());
                // listener
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                onCreated(response.body());
            }
        });

    }
}
