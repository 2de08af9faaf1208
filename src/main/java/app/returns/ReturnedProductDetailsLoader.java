package app.returns;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ReturnedProductDTO;
import com.dalveno.generic.response.DistributorReturnedProductDetailsResponse;
import com.dalveno.generic.response.DistributorReturnedProductDetailsResponseData;
import com.dalveno.lovello.R;

import app.api.DistributorReturnedProductApi;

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
 * Fetches one returned-product record by id through the general API client and reports it to the
 * listener under requestTag. loadDetails shows progress, registers the call and enqueues it. On
 * success, onDetailsResponse unwraps the data object and then its returned product, and checks
 * each for null. A missing level or a failed checkResponse shows an error dialog and sends an
 * EmptyResult. A transport failure sends an EmptyResult only.
 */
public class ReturnedProductDetailsLoader extends BaseTask {

    public static Integer requestTag = ReturnedProductDetailsLoader.class.getName().hashCode();

    /**
     * Constructor for the class
     *
     * @param context Context
     * @param l       ResultListener
     */
    public ReturnedProductDetailsLoader(Context context, ResultListener l) {
        super(context, l);
    }

    private void onDetailsResponse(DistributorReturnedProductDetailsResponse response) {
        try {
            checkResponse(response);
            DistributorReturnedProductDetailsResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            // Although the getter's name is plural, it yields a single ReturnedProductDTO, and
            // that single object is what the listener receives.
            ReturnedProductDTO product = data.getReturnedProducts();
            // A missing record is reported with "Details" rather than "Data", which keeps it
            // distinguishable from a missing data object in the exception.
            if (product == null) throw new ValidationException(name, "Details");
            if (listener != null)
                listener.onResult(new TaskResult(product, requestTag));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    /**
     * Load details of a given return product id.
     *
     * @param productId long
     */
    public void loadDetails(Long productId) {
        // A null id returns without showing progress or calling the listener.
        if (productId == null) return;
        Call<DistributorReturnedProductDetailsResponse> call = ApiClientFactory.createApiService(context).create(DistributorReturnedProductApi.class).getDistributorReturnedProduct(productId);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DistributorReturnedProductDetailsResponse>(this.context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<DistributorReturnedProductDetailsResponse> response) {
                hideProgress();
                onDetailsResponse(response.body());
            }
        });
    }
}
