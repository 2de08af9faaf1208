/*
 * Fetches the details of one customer invoice through the authenticated InvoiceService and reports
 * the outcome to the ResultListener. loadInvoice shows progress, passes the call to addCall and
 * enqueues it. The callback hides progress, then either sends an EmptyResult on failure or hands
 * the body to handleDetailsResponse. That method delivers the CustomerInvoiceListDTO data, or on
 * any exception shows an error dialog and sends an EmptyResult. Every result carries requestCode,
 * so the listener can tell it came from this task.
 */
package app.invoice3;

import android.content.Context;

import api.InvoiceService;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.dalveno.generic.response.CustomerInvoiceDetailsResponse;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Load customer invoice details task
 */
public class CustomerInvoiceDetailsTask extends BaseTask {

    // fields
    public static Integer requestCode = CustomerInvoiceDetailsTask.class.getName().hashCode();

    private List<Long> selectedIds = new ArrayList<>();
    private List<CustomerInvoiceListDTO.ItemDto> items = new ArrayList<>();

    public CustomerInvoiceDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * handles query response
     */
    private void handleDetailsResponse(CustomerInvoiceDetailsResponse response) {
        // A null body also ends in the catch block, because either checkResponse or getData throws
        // on it.
        try {
            checkResponse(response);
            // data
            CustomerInvoiceListDTO data = response.getData();
            // The data is not checked for null, so the listener can receive a TaskResult holding
            // null.
            if (listener != null) listener.onResult(new TaskResult(data, requestCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    /**
     * Load invoice details
     * <br>
     * Endpoint: {@link InvoiceService#getInvoiceDetails}
     */
    public void loadInvoice(Long invoiceId) {
        InvoiceService service = ApiClientFactory.createAuthenticatedService(context).create(InvoiceService.class);
        Call<CustomerInvoiceDetailsResponse> apiCall = service.getInvoiceDetails(invoiceId);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<CustomerInvoiceDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Progress is hidden before the listener runs, and no dialog is shown from this
                // method.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<CustomerInvoiceDetailsResponse> apiResponse) {
                hideProgress();
                handleDetailsResponse(apiResponse.body());
            }
        });
    }
}
