/*
 * Loads the full list of product types and delivers it to a result listener. It overrides execute
 * from the base task: it builds the product type API, shows progress, registers the call and
 * enqueues it. On success, deliverResponse checks the body and then fails on purpose if the data
 * section or its list is null. Any such failure, or a failed call, reports an EmptyResult under
 * loaderId, and failures during checking also show an error dialog.
 */
package app.product2;

import android.content.Context;

import app.api.ProductTypeApi;
import app.common.ApiClientFactory;
import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DialogUtils;

import com.dalveno.generic.dto.microservice.ProductTypeDto;
import com.dalveno.generic.response.ProductTypeListResponse;
import com.dalveno.generic.response.ProductTypeListResponseData;
import com.dalveno.lovello.R;

import java.util.List;

public class ProductTypeLoader extends BaseTask {

    /**
     * Identifies this loader's results to a listener that serves several loaders.
     */
    public static Integer loaderId = ProductTypeLoader.class.getName().hashCode();

    public ProductTypeLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        ProductTypeApi productTypeApi = ApiClientFactory.createApiService(context)
                .create(ProductTypeApi.class);
        Call<ProductTypeListResponse> apiCall = productTypeApi.getList(0L, 0L);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<ProductTypeListResponse>(context) {
            @Override
            public void onSuccess(Response<ProductTypeListResponse> response) {
                hideProgress();
                deliverResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), loaderId));
                }
            }
        });
    }

    private void deliverResponse(ProductTypeListResponse response) {
        try {
            checkResponse(response);
            ProductTypeListResponseData data = response.getData();
            // A missing data section raises a validation error carrying the task name and the
            // label "Data", whose message the catch shows in the dialog.
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            List<ProductTypeDto> list = data.getContent();
            // A null list is treated as an error, but an empty list passes and is delivered as an
            // empty result list.
            if (list == null) {
                throw new ValidationException(name, "List");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(list, loaderId));
            }
        } catch (Exception ex) {
            // Every exception in the block, including those thrown above, ends here: the dialog
            // shows its message and the listener gets an EmptyResult.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
        }
    }
}
