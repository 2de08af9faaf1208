/*
 * Sends an invoice approval request through the RetailerInvoiceApi Retrofit service and reports
 * the outcome to a ResultListener. approve builds the call, shows progress, registers the call
 * with the base task and enqueues it. The success callback hides progress and hands the body to
 * onApproved, which validates it. A valid approval delivers the response data. A network failure
 * or any validation error delivers an EmptyResult instead, and both are tagged with requestId.
 */
package app.invoice;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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

public class InvoiceApproveTask extends BaseTask {
    /**
     * Hash of this class's fully qualified name. Every TaskResult sent from here carries it, so a
     * listener shared by several tasks can tell which one answered.
     */
    public static Integer requestId = InvoiceApproveTask.class.getName().hashCode();

    public InvoiceApproveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Any exception thrown in the try block, including the ValidationExceptions below, shows an
     * error dialog with its message and sends an EmptyResult instead of data.
     */
    private void onApproved(BaseApproveResponse response){
        try {
            // checking response message
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            // data
            if(data == null){
                throw new ValidationException(name, "Data");
            }
            // getSuccess returns a Boolean. A null value makes the unboxing in the next test
            // throw, and that lands in the catch just as a false would.
            Boolean isApproved = data.getSuccess();
            // details
            if(!isApproved){
                throw new ValidationException(name, "Details");
            }
            // success
            if (listener != null) {
                listener.onResult(new TaskResult(data, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            // listener
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

    public void approve(ApproveDisapproveDTO request){
        Retrofit serviceProxy =
                ApiClientFactory.createApiService(context);

        Call<BaseApproveResponse> call =
                serviceProxy.create(RetailerInvoiceApi.class).approveInvoice(request);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // listener
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                onApproved(response.body());
            }
        });

    }

}
