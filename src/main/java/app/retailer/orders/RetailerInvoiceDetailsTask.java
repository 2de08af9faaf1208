/*
 * Loads one retailer invoice by id and hands the unwrapped invoice DTO to a ResultListener.
 * loadInvoice enqueues the request with progress shown. onInvoiceResponse requires the response,
 * its data and the nested invoice. Any gap produces an error dialog and an EmptyResult, and both
 * outcomes are tagged with requestTag.
 */
package app.retailer.orders;

import android.content.Context;

import app.api.RetailerInvoiceApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.RetailerToElvaRixDTO;
import com.dalveno.generic.response.RetailerToElvaRixDetailsResponse;
import com.dalveno.generic.response.RetailerToElvaRixDetailsResponseData;
import com.dalveno.lovello.R;

import exception.ValidationException;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RetailerInvoiceDetailsTask extends BaseTask {

    public static Integer requestTag = RetailerInvoiceDetailsTask.class.getName().hashCode();

    public RetailerInvoiceDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onInvoiceResponse(RetailerToElvaRixDetailsResponse response) {
        try {
            checkResponse(response);
            RetailerToElvaRixDetailsResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            // The listener receives this DTO, not the response, so receivers cast the payload to
            // RetailerToElvaRixDTO.
            RetailerToElvaRixDTO invoice = data.getRetailerToElvaRix();
            if (invoice == null) throw new ValidationException(name, "Details");
            if (listener != null) listener.onResult(new TaskResult(invoice, requestTag));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    /**
     * The id is sent as given, with no null guard here, unlike the delivery tasks.
     */
    public void loadInvoice(Long id) {
        Retrofit apiService = ApiClientFactory.createApiService(context);
        Call<RetailerToElvaRixDetailsResponse> apiCall = apiService.create(RetailerInvoiceApi.class).getInvoice(id);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<RetailerToElvaRixDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                // A transport failure only clears progress and sends EmptyResult; this method
                // shows no dialog.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<RetailerToElvaRixDetailsResponse> response) {
                // Progress clears first, so the indicator is gone before any error dialog.
                hideProgress();
                onInvoiceResponse(response.body());
            }
        });
    }
}
