/*
 * Loads one customer invoice by id and reports its CustomerInvoiceDTO to the ResultListener.
 * loadInvoice enqueues the request, and a transport failure becomes EmptyResult. A delivered body
 * goes to handleResponse, which requires both the data wrapper and the invoice inside it before
 * reporting the DTO. Otherwise it shows an error dialog and reports EmptyResult.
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
import com.dalveno.generic.response.CustomerInvoiceResponse;
import com.dalveno.generic.response.CustomerInvoiceResponseData;
import com.dalveno.lovello.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CustomerInvoiceDetailsTask extends BaseTask {

    /**
     * Hash of the class name, attached to each result so a listener serving several tasks can
     * route it.
     */
    public static Integer requestCode = CustomerInvoiceDetailsTask.class.getName().hashCode();

    public CustomerInvoiceDetailsTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleResponse(CustomerInvoiceResponse response) {
        try {
            checkResponse(response);
            CustomerInvoiceResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            CustomerInvoiceDTO customerInvoice = data.getCustomerInvoice();
            // A missing invoice counts as an error here, so the listener sees EmptyResult rather
            // than a null payload.
            if (customerInvoice == null) throw new ValidationException(name, "Details");
            if (listener != null) listener.onResult(new TaskResult(customerInvoice, requestCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }


    /**
     * The id goes to getInvoiceDetails without a check, null included, and the request is sent
     * regardless.
     */
    public void loadInvoice(Long id) {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        CustomerInvoiceApi customerInvoiceApi = apiClient.create(CustomerInvoiceApi.class);
        Call<CustomerInvoiceResponse> apiCall = customerInvoiceApi.getInvoiceDetails(id);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<CustomerInvoiceResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                // On transport failure no response is inspected; the listener gets one EmptyResult
                // tagged with requestCode.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<CustomerInvoiceResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
