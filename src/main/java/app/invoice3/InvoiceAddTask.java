/*
 * Posts a new invoice through the authenticated InvoiceService and reports the created invoice's
 * id to the ResultListener. addInvoice shows progress, passes the call to addCall and enqueues it.
 * The callback hides progress and, on success, handleAddResponse checks the response and requires
 * both its data block and the id inside it. The listener then gets the Long id, or an EmptyResult
 * after a failure or any exception, always tagged with requestCode.
 */
package app.invoice3;

import android.content.Context;

import api.InvoiceService;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.InvoiceAddRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.lovello.R;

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
 * Add invoice task
 */
public class InvoiceAddTask extends BaseTask {

    // fields
    public static Integer requestCode = InvoiceAddTask.class.getName().hashCode();

    public InvoiceAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * handles post response
     */
    private void handleAddResponse(BaseMicroServiceAddResponse response) {
        try {
            checkResponse(response);
            // data
            BaseMicroServiceAddResponseData data = response.getData();
            // A missing data block or a missing id becomes a ValidationException. It then takes
            // the same path as a failed check: an error dialog with the exception message,
            // followed by an EmptyResult to the listener.
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                throw new ValidationException(name, "Data");
            }
            if (listener != null) listener.onResult(new TaskResult(id, requestCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    /**
     * Add invoice
     * <br>
     * Endpoint: {@link InvoiceService#addInvoice}
     *
     * @param item invoice
     */
    public void addInvoice(InvoiceAddRequestDto item) {
        // A null item returns at once: no request is made, no progress is shown and the listener
        // is not called.
        if (item == null) return;
        InvoiceService service = ApiClientFactory.createAuthenticatedService(context).create(InvoiceService.class);
        Call<BaseMicroServiceAddResponse> apiCall = service.addInvoice(item);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // Progress is hidden first; no dialog is shown from this method.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> apiResponse) {
                hideProgress();
                handleAddResponse(apiResponse.body());
            }
        });
    }
}
