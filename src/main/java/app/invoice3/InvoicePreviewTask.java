/*
 * Sends an InvoiceAddRequestDto to the preview endpoint of the authenticated InvoiceService and
 * passes the returned preview data to the ResultListener. loadPreview shows progress, passes the
 * call to addCall and enqueues it. The callback hides progress, then sends an EmptyResult on
 * failure or hands the body to handlePreviewResponse on success. That method checks the response
 * and forwards its data; any exception shows an error dialog and sends an EmptyResult, with
 * requestCode on every result.
 */
package app.invoice3;

import android.content.Context;

import api.InvoiceService;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.InvoiceAddRequestDto;
import com.dalveno.generic.response.CustomerInvoicePreviewResponse;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Invoice preview task
 */
public class InvoicePreviewTask extends BaseTask {

    // fields
    public static Integer requestCode = InvoicePreviewTask.class.getName().hashCode();

    public InvoicePreviewTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * handles post response
     */
    private void handlePreviewResponse(CustomerInvoicePreviewResponse response) {
        try {
            // Unlike the add task, no data or id is required here, so a null payload reaches the
            // listener as it is.
            checkResponse(response);
            // data
           if (listener != null) listener.onResult(new TaskResult(response.getData(), requestCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    /**
     * Load invoice preview
     * <br>
     * Endpoint: {@link InvoiceService#previewInvoice}
     *
     * @param item invoice
     */
    public void loadPreview(InvoiceAddRequestDto item) {
        // A null item returns without a request, without progress and without calling the
        // listener.
        if (item == null) return;
        InvoiceService service = ApiClientFactory.createAuthenticatedService(context).create(InvoiceService.class);
        Call<CustomerInvoicePreviewResponse> apiCall = service.previewInvoice(item);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<CustomerInvoicePreviewResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<CustomerInvoicePreviewResponse> apiResponse) {
                hideProgress();
                handlePreviewResponse(apiResponse.body());
            }
        });
    }
}
