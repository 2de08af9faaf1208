package app.invoice2;

import android.content.Context;

import app.api.CustomerInvoiceApi;
import app.common.ApiClientFactory;
import app.exception.ValidationException;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.ResultListener;
import app.task.TaskResult;
import app.util.DialogUtils;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import mc.b_2;
import mc.t_2;
import mc.u_2;

/**
 * Sends a new customer invoice and reports the id from the reply, or EmptyResult on failure.
 */
public class CustomerInvoiceAddTask extends BaseTask {

    public static Integer requestCode = CustomerInvoiceAddTask.class.getName().hashCode();

    public CustomerInvoiceAddTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Errors are shown in a dialog and reported as EmptyResult, so the listener gets one result
     * per response.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new ValidationException(source, "Data");
            // id of new customer invoice
            Long id = data.getId();
            // A null id is not rejected here; it reaches the listener as the result value.
            if (listener != null) listener.onResult(new TaskResult(id, requestCode));
        } catch (Exception ex) {
            DialogUtils.showError(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    /**
     * add new invoice to server
     */
    public void addInvoice(CustomerInvoiceDTO customerInvoice) {
        u_2 apiClient = ApiClientFactory.createApiService(context);
        CustomerInvoiceApi customerInvoiceApi = apiClient.b(CustomerInvoiceApi.class);
        // The invoice is not checked for null before it is sent.
        b_2<BaseAddResponse> apiCall = customerInvoiceApi.addInvoice(customerInvoice);
        showProgress();
        track(apiCall);
        apiCall.p(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                // Progress is hidden on failure too, so it never stays on screen.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(t_2<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.a());
            }
        });
    }
}
