package app.returns;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductAdviceForReturnFromReturnStockListResponse;
import com.dalveno.generic.response.ProductAdviceForReturnFromReturnStockListResponseData;
import com.dalveno.lovello.R;

import app.api.DistributorReturnedProductApi;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

/**
 * Loads the products advised for return from the return stock, optionally limited to one
 * distributor, and reports the list to the listener under requestTag. It follows the same order as
 * the main-stock advice loader but calls listProductAdviceFromReturnStock. A caller sets the
 * distributor and then calls execute, which builds the active-only criteria and sends them through
 * the general API client. onAdviceResponse unwraps data and then content. A failed check shows a
 * dialog and sends an EmptyResult, and a transport failure sends an EmptyResult only.
 */
public class ReturnStockAdviceLoader extends BaseTask {

    public static Integer requestTag = ReturnStockAdviceLoader.class.getName().hashCode();

    /**
     * Optional filter consulted only when execute runs. Setting it afterwards affects only the
     * next execution, and it is never cleared by this class.
     */
    private DistributorDTO distributor;

    /**
     * Constructor for the class
     *
     * @param context Context
     * @param l       ResultListener
     */
    public ReturnStockAdviceLoader(Context context, ResultListener l) {
        super(context, l);
    }

    /**
     * Handle advice api response.
     *
     * @param response ProductAdviceForReturnFromReturnStockListResponse
     */
    private void onAdviceResponse(ProductAdviceForReturnFromReturnStockListResponse response) {
        try {
            checkResponse(response);
            ProductAdviceForReturnFromReturnStockListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            List<ProductDTO> list = data.getContent();
            // An empty content list is a valid result here. Only missing data or a missing list
            // are turned into an error dialog and an EmptyResult.
            if (list == null) throw new ValidationException(name, "List");
            if (listener != null)
                listener.onResult(new TaskResult(list, requestTag));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    @Override
    public void execute() {
        Retrofit client = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        // A null distributor leaves the distributor id unset, and the query still goes out without
        // that filter.
        if (distributor != null) searchCriteriaDTO.setDistributorId(distributor.getId());
        Call<ProductAdviceForReturnFromReturnStockListResponse> call = client.create(DistributorReturnedProductApi.class).listProductAdviceFromReturnStock(searchCriteriaDTO);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ProductAdviceForReturnFromReturnStockListResponse>(this.context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<ProductAdviceForReturnFromReturnStockListResponse> response) {
                hideProgress();
                onAdviceResponse(response.body());
            }
        });
    }
}
