/*
 * Fetches serial advice for returning products from return stock. It uses the same optional
 * distributor and product filters as the main-stock loader, but a different endpoint and response
 * type. execute builds the criteria from whatever was set, enqueues the call with progress shown,
 * and hands the reply to handleResponse. The listener receives a ProductDeliveryAdviceDTO or,
 * after any failure, an EmptyResult.
 */
package app.returns;

import android.content.Context;

import app.api.DistributorReturnedProductApi;
import app.common.ApiClientFactory;
import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DialogUtils;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductDeliveryAdviceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SerialAdviceForReturnFromReturnStockListResponse;
import com.dalveno.lovello.R;

/**
 * Retrieve serial advice for return from return stock
 *
 */
public class SerialAdviceFromReturnStockLoader extends BaseTask {

    /**
     * Derived from the class name hash, so a listener shared with the main-stock loader can route
     * results by task.
     */
    public static Integer taskId = SerialAdviceFromReturnStockLoader.class.getName().hashCode();

    /**
     * Neither field is required; both are read only when execute runs.
     */
    private DistributorDTO distributor;
    private ProductDTO product;

    public SerialAdviceFromReturnStockLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Handle response
     *
     * @param response {@link SerialAdviceForReturnFromReturnStockListResponse}
     */
    private void handleResponse(SerialAdviceForReturnFromReturnStockListResponse response) {
        try {
            checkResponse(response);
            ProductDeliveryAdviceDTO responseData = response.getData();
            // A missing data block is the only content check; the advice object is passed on
            // untouched.
            if (responseData == null) throw new ValidationException(name, "Data");

            if (listener != null) listener.onResult(new TaskResult(responseData, taskId));
        } catch (Exception e) {
            // Failures while reading the response are shown to the user before the empty result is
            // sent.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskId));
        }
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    @Override
    public void execute() {
        Retrofit apiService = ApiClientFactory.createApiService(context);

        SearchCriteriaDTO searchParam = new SearchCriteriaDTO();
        // With no distributor or product set, the request asks only for active entries.
        searchParam.setActive(true);

        if (this.distributor != null) {
            searchParam.setDistributorId(this.distributor.getId());
        }

        if (this.product != null) {
            searchParam.setProductId(this.product.getId());
        }

        // The criteria shape is the same as for main stock; only the endpoint and response type
        // differ.
        Call<SerialAdviceForReturnFromReturnStockListResponse> call =
                apiService.create(DistributorReturnedProductApi.class)
                        .listSerialAdviceFromReturnStock(searchParam);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<SerialAdviceForReturnFromReturnStockListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // A network failure skips the dialog and reports only an EmptyResult.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }

            @Override
            public void onSuccess(Response<SerialAdviceForReturnFromReturnStockListResponse> r) {
                // hideProgress runs on both paths, pairing with showProgress above.
                hideProgress();
                handleResponse(r.body());
            }
        });
    }
}
