/*
 * Sends a customer to the add-customer endpoint and reports the id the server assigns to a
 * ResultListener. saveCustomer builds the Retrofit call, shows progress, hands the call to addCall
 * and enqueues it. The ApiCallback then routes to onFailure or to onSuccess, and onSuccess passes
 * the body to handleResponse. Every TaskResult the listener sees is tagged with requestCode, the
 * hash of this class's name: a Long id on success, an EmptyResult otherwise.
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

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CustomerAddTask extends BaseTask {
    ////////////////////////////////////////////////////////////////////
    /////////////////////////// CONSTANTS ////////////////////////////
    ////////////////////////////////////////////////////////////////////
    public static Integer requestCode = CustomerAddTask.class.getName().hashCode();

    ////////////////////////////////////////////////////////////////////
    /////////////////////////// CONSTRUCTOR ////////////////////////////
    ////////////////////////////////////////////////////////////////////
    public CustomerAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    ////////////////////////////////////////////////////////////////////
    /////////////////////////// OTHER METHODS //////////////////////////
    ////////////////////////////////////////////////////////////////////
    public void saveCustomer(CustomerDTO customer) {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        // A null customer is replaced by an empty CustomerDTO, so a request is still sent for null
        // input instead of returning early.
        if (customer == null) {
            customer = new CustomerDTO();
        }
        Call<BaseAddResponse> call = apiClient.create(CustomerService.class).addCustomer(customer);
        // Progress is shown before enqueueing. Both callbacks hide it first, so the indicator is
        // gone before the listener or the error dialog runs.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                if (listener != null) {
                    TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                    listener.onResult(result);
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                BaseAddResponse serverResponse = response.body();
                handleResponse(serverResponse);
            }
        });
    }

    /**
     * Any exception in the try ends in the catch, which shows the exception message in an error
     * dialog and then sends an EmptyResult. That includes a null response body, which fails at
     * checkResponse or getData. The listener call also sits inside the try, so an exception thrown
     * by the listener itself leads to the dialog and a second, empty result.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData responseData = response.getData();
            if (responseData == null) throw new ValidationException(name, "Data");
            Long id = responseData.getId();
            // Only the Long id reaches the listener; the rest of the response data is not passed
            // on.
            if (id == null) throw new ValidationException(name, "Details");
            if (listener != null) {
                TaskResult result = new TaskResult(id, requestCode);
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
