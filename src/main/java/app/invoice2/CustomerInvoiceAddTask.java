/*
 * Posts a new CustomerInvoiceDTO to the server and reports the id of the created invoice to the
 * ResultListener under requestCode. addInvoice builds and enqueues the call. The ApiCallback sends
 * EmptyResult on a transport failure and hands a delivered body to handleResponse. handleResponse
 * checks the body and reports the id, or shows an error dialog and reports EmptyResult.
 */
package app.invoice2;

import android.content.Context;

import app.api.CustomerInvoiceApi;
import app.common.ApiClientFactory;
import exception.ValidationException;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DialogUtils;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CustomerInvoiceAddTask extends BaseTask {

    public static Integer requestCode = CustomerInvoiceAddTask.class.getName().hashCode();

    public CustomerInvoiceAddTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            // Only the data wrapper is required; the id below is not null-checked. A reply without
            // an id is therefore reported as a TaskResult holding null rather than as EmptyResult.
            if (data == null) throw new ValidationException(name, "Data");
            // id of new customer invoice
            Long id = data.getId();
            if (listener != null) listener.onResult(new TaskResult(id, requestCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    /**
     * add new invoice to server
     */
    public void addInvoice(CustomerInvoiceDTO customerInvoice) {
        // The DTO is passed to the API exactly as given, including null, and the request is sent
        // in every case.
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        CustomerInvoiceApi customerInvoiceApi = apiClient.create(CustomerInvoiceApi.class);
        Call<BaseAddResponse> apiCall = customerInvoiceApi.addInvoice(customerInvoice);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                // A transport failure skips handleResponse entirely; the listener just gets
                // EmptyResult with this task's code.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                // Hidden before handleResponse so the indicator is off in both the success path
                // and the error-dialog path.
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
