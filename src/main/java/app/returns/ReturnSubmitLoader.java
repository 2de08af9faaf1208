package app.returns;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ReturnedProductDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.lovello.R;

import app.api.DistributorReturnedProductApi;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;

import exception.ValidationException;

/**
 * Submits one returned-product record to the server and reports whether it was accepted, tagged
 * with requestTag. submitReturn registers and enqueues the call. onSubmitResponse then requires a
 * data object whose success flag is true. A false flag, missing data or a failed checkResponse all
 * show an error dialog and send an EmptyResult. A transport failure sends an EmptyResult without a
 * dialog.
 */
public class ReturnSubmitLoader extends BaseTask {

    public static Integer requestTag = ReturnSubmitLoader.class.getName().hashCode();

    /**
     * Constructor for the class
     *
     * @param context Context
     * @param l       ResultListener
     */
    public ReturnSubmitLoader(Context context, ResultListener l) {
        super(context, l);
    }

    private void onSubmitResponse(BaseSuccessResponse response) {
        try {
            checkResponse(response);
            BaseSuccessResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            boolean success = data.getSuccess();
            // Turning false into an exception means the listener only ever receives true as a
            // Boolean result. Any other outcome arrives as an EmptyResult.
            if (!success) throw new ValidationException(name, "Details");
            if (listener != null)
                listener.onResult(new TaskResult(success, requestTag));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    /**
     * Submit returned products to server.
     *
     * @param product ReturnedProductDTO
     */
    public void submitReturn(ReturnedProductDTO product) {
        // A null product returns immediately, so nothing is sent and the listener is not called.
        if (product == null) return;
        // Uses the general client from createApiService, unlike the secondary order loaders, which
        // use createAuthenticatedService.
        Call<BaseSuccessResponse> call = ApiClientFactory.createApiService(context).create(DistributorReturnedProductApi.class).addDistributorReturnedProduct(product);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseSuccessResponse>(this.context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<BaseSuccessResponse> response) {
                hideProgress();
                onSubmitResponse(response.body());
            }
        });
    }
}
