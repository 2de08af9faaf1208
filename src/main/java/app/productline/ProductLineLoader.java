package app.productline;

import android.content.Context;

import app.api.ProductLineApi;
import app.common.ApiClientFactory;
import app.exception.ValidationException;
import app.network.ApiCall;
import app.network.ApiClient;
import app.network.ApiResponse;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.ResultListener;
import app.task.TaskResult;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.microservice.ProductLineDto;
import com.dalveno.generic.response.ProductLineListResponse;
import com.dalveno.generic.response.ProductLineListResponseData;
import com.dalveno.lovello.R;

import java.util.List;

/**
 * Loads product lines through the authenticated client. Work starts from loadProductLines rather
 * than execute.
 */
public class ProductLineLoader extends BaseTask {

    public static Integer requestId = ProductLineLoader.class.getName().hashCode();

    public ProductLineLoader(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleListResponse(ProductLineListResponse response) {
        try {
            checkResponse(response);
            ProductLineListResponseData data = response.getData();
            if (data == null) throw new ValidationException("Data");
            List<ProductLineDto> productLineList = data.getContent();
            if (productLineList == null) throw new ValidationException("Product Line List");

            if(listener != null) {
                listener.onResult(new TaskResult(productLineList, requestId));
            }
        } catch (Exception ex) {
            // A bad response only shows a dialog here. Unlike the network-error path, no
            // EmptyResult is sent, so the listener gets nothing back on this path.
            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    public void loadProductLines(SearchCriteriaDTO criteria) {
        // Uses createAuthenticatedService, while the other loaders here use createApiService.
        ApiClient apiClient = ApiClientFactory.createAuthenticatedService(context);
        ApiCall<ProductLineListResponse> call = apiClient.create(ProductLineApi.class).getProductLines();
        showLoader();
        call.enqueue(new ApiCallback<ProductLineListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // A network error sends an EmptyResult and shows no dialog of its own.
                hideLoader();
                if(listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }
            @Override
            public void onResponseReceived(ApiResponse<ProductLineListResponse> response) {
                hideLoader();
                handleListResponse(response.body());
            }
        });
    }
}
