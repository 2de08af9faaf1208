package app.productsalestarget;

import android.content.Context;

import app.common.ApiClientFactory;
import app.common.ResultListener;
import app.search.SearchCriteriaViewModel;
import app.target.api.ProductSalesTargetApi;
import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import task.ApiCallback;
import task.EmptyResult;
import task.TaskResult;
import util.DialogUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.ProductSalesTargetDTO;
import com.dalveno.generic.response.ProductSalesTargetListResponse;
import com.dalveno.lovello.R;

import java.util.List;

/**
 * Loads the sales targets of the products for the criteria of buildSearchCriteria. The listener
 * gets the list, or an EmptyResult after a failure.
 */
public class ProductSalesTargetLoader extends SearchCriteriaViewModel {

    public static Integer requestId = ProductSalesTargetLoader.class.getName().hashCode();

    public ProductSalesTargetLoader(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleResponse(ProductSalesTargetListResponse response) {
        try {
            checkResponse(response);
            List<ProductSalesTargetDTO> list = response.getData();
            // Only a missing list fails; an empty one is passed on as success.
            if (list == null) throw new ValidationException(name, "List");
            if (listener != null) {
                listener.onResult(new TaskResult(list, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO criteria = buildSearchCriteria();
        Call<ProductSalesTargetListResponse> call = apiClient.create(ProductSalesTargetApi.class).getProductSalesTargets(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ProductSalesTargetListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<ProductSalesTargetListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
