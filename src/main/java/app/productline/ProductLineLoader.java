/*
 * Fetches product lines from ProductLineApi over the authenticated client and returns the
 * ProductLineDto list to the listener under requestId. The request is started by loadProductLines
 * rather than by an execute override. That method shows progress and enqueues the call, then
 * passes the success body to handleListResponse. handleListResponse validates the body and
 * delivers either the list or an EmptyResult. A network failure delivers an EmptyResult without
 * validation.
 */
package app.productline;

import android.content.Context;

import app.api.ProductLineApi;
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

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.microservice.ProductLineDto;
import com.dalveno.generic.response.ProductLineListResponse;
import com.dalveno.generic.response.ProductLineListResponseData;
import com.dalveno.lovello.R;

import java.util.List;

public class ProductLineLoader extends BaseTask {

    /**
     * Taken from the class name's hash, so it is the same on every run and identifies product-line
     * results to a shared listener.
     */
    public static Integer requestId = ProductLineLoader.class.getName().hashCode();

    public ProductLineLoader(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Uses the one-argument ValidationException with fixed labels, "Data" and "Product Line List",
     * instead of the task name used by the other loaders. It reports errors through the base
     * task's showDialog rather than DialogUtils.
     */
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
            // A bad response shows a dialog and, like the network-error path, sends an
            // EmptyResult so the listener gets a result back on this path.
            showDialog(R.string.dialog_title_error, ex.getMessage());
            if(listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

    public void loadProductLines(SearchCriteriaDTO criteria) {
        // Uses createAuthenticatedService rather than createApiService, and this call is not
        // passed to addCall.
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        Call<ProductLineListResponse> call = apiClient.create(ProductLineApi.class).getProductLines();
        showProgress();
        call.enqueue(new ApiCallback<ProductLineListResponse>(context) {
            // A network failure hides progress and then sends an EmptyResult, so the listener sees
            // the same marker here as for a rejected body.
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if(listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }
            @Override
            public void onSuccess(Response<ProductLineListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }
        });
    }
}
