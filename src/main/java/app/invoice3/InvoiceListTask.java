/*
 * Loads customer invoices for a date range through the authenticated InvoiceService. setFilter
 * must be called before execute. execute formats the filter's from and to dates with DateUtils,
 * shows progress, passes the call to addCall and enqueues it. On success, handleListResponse
 * requires a data block, calls updatePaging with it and then passes its content list to the
 * listener. Failures and exceptions send an EmptyResult instead, and exceptions also show an error
 * dialog.
 */
package app.invoice3;

import android.content.Context;

import api.InvoiceService;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.dalveno.generic.response.fmcgCustomerInvoiceListResponse;
import com.dalveno.generic.response.fmcgCustomerInvoiceListResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;
import util.DateUtils;

import filter.DateFilter;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import exception.ValidationException;

/**
 * Load list of customer invoices task
 */
public class InvoiceListTask extends BaseTask {

    // fields
    public static Integer requestCode = InvoiceListTask.class.getName().hashCode();

    // filter
    private DateFilter filter;

    public InvoiceListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * handles query response
     */
    private void handleListResponse(fmcgCustomerInvoiceListResponse response) {
        try {
            checkResponse(response);
            // data
            fmcgCustomerInvoiceListResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            // Only a null data block is rejected; a null or empty content list is forwarded as
            // returned.
            List<CustomerInvoiceListDTO> invoices = data.getContent();
            updatePaging(data);
            if (listener != null) listener.onResult(new TaskResult(invoices, requestCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    /**
     * Load invoice list
     * <br>
     * Endpoint: {@link InvoiceService#getInvoiceList}
     */
    @Override
    public void execute() {
        InvoiceService service = ApiClientFactory.createAuthenticatedService(context).create(InvoiceService.class);
        // filter is dereferenced here, so executing before setFilter throws before any request is
        // sent or progress is shown.
        Call<fmcgCustomerInvoiceListResponse> apiCall = service.getInvoiceList(DateUtils.formatDate(filter.getFromDate()), DateUtils.formatDate(filter.getToDate()), null, null);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<fmcgCustomerInvoiceListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // Network failure yields an EmptyResult, so the listener gets exactly one result
                // per call in either branch.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<fmcgCustomerInvoiceListResponse> apiResponse) {
                hideProgress();
                handleListResponse(apiResponse.body());
            }
        });
    }

    /**
     * Setter for filter
     */
    public void setFilter(DateFilter filter) {
        // The filter is held by reference and read only when execute builds the request, so later
        // changes to it affect the next execute.
        this.filter = filter;
    }
}
