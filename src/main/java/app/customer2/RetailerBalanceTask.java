/*
 * Looks up a retailer's balance and delivers the whole balance data object to a ResultListener.
 * fetchRetailerBalance builds the call through createAuthenticatedService, shows progress, hands
 * the call to addCall and enqueues it. onSuccess forwards the body to handleResponse, and
 * onFailure sends an EmptyResult. Every result carries requestCode, the hash of this class's name.
 */
package app.customer2;

import android.content.Context;

import app.api.CustomerService;
import app.common.ApiClientFactory;
import exception.ValidationException;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DialogUtils;

import com.dalveno.generic.response.RetailerBalanceResponse;
import com.dalveno.generic.response.RetailerBalanceResponseData;
import com.dalveno.lovello.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RetailerBalanceTask extends BaseTask {
    ////////////////////////////////////////////////////////////////////
    /////////////////////////// CONSTANTS ////////////////////////////
    ////////////////////////////////////////////////////////////////////
    public static Integer requestCode = RetailerBalanceTask.class.getName().hashCode();

    ////////////////////////////////////////////////////////////////////
    ///////////////////////////// CONSTRUCTORS //////////////////////////
    ////////////////////////////////////////////////////////////////////
    public RetailerBalanceTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    ////////////////////////////////////////////////////////////////////
    /////////////////////////// OTHER METHODS //////////////////////////
    ////////////////////////////////////////////////////////////////////
    public void fetchRetailerBalance(Long retailerId) {
        // A null id returns silently: no progress, no request and no listener callback. A caller
        // waiting for a result gets none.
        if (retailerId == null) return;
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        Call<RetailerBalanceResponse> call =
                apiClient.create(CustomerService.class).getRetailerBalance(retailerId);
        showProgress();
        addCall(call);
        // Both callbacks call hideProgress before anything else, so the indicator is dismissed
        // before the listener or an error dialog runs.
        call.enqueue(new ApiCallback<RetailerBalanceResponse>(this.context) {
            @Override
            public void onSuccess(Response<RetailerBalanceResponse> response) {
                hideProgress();
                RetailerBalanceResponse serverResponse = response.body();
                handleResponse(serverResponse);
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                if (listener != null) {
                    TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                    listener.onResult(result);
                }
            }
        });
    }

    /**
     * The data object is forwarded unchanged; only its presence is checked. A null body fails at
     * checkResponse or getData. Like a missing data object, it ends in the catch with an error
     * dialog and an EmptyResult. Because the listener call is inside the try, an exception from
     * the listener also produces the dialog and a second, empty result.
     */
    private void handleResponse(RetailerBalanceResponse response) {
        try {
            checkResponse(response);
            RetailerBalanceResponseData responseData = response.getData();
            if (responseData == null) throw new ValidationException(name, "Data");
            if (listener != null) {
                TaskResult result = new TaskResult(responseData, requestCode);
                listener.onResult(result);
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                listener.onResult(result);
            }
        }
    }
}
