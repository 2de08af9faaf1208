/*
 * Fetches the list of product groups through a client made by createAuthenticatedService and hands
 * it to a listener. The task has no inputs, so execute only shows progress, registers the call and
 * enqueues it through ApiCallback. A success goes to handleProductGroupList for checking, and a
 * failure sends an EmptyResult.
 */
package app.productgroup;

import android.content.Context;

import app.api.ProductGroupApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.ProductGroupDto;
import com.dalveno.generic.response.ProductGroupListResponse;
import com.dalveno.generic.response.ProductGroupListResponseData;
import com.dalveno.lovello.R;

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

public class ProductGroupListTask extends BaseTask {
    /**
     * The class-name hash lets the listener match this task's TaskResult.
     */
    public static Integer requestCode = ProductGroupListTask.class.getName().hashCode();

    public ProductGroupListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Data and content have to be non-null, but an empty list is still reported. Any exception,
     * including one thrown from the listener's onResult, shows an error dialog and then sends an
     * EmptyResult with the same request code.
     */
    private void handleProductGroupList(ProductGroupListResponse response) {
        try {
            checkResponse(response);
            ProductGroupListResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            List<ProductGroupDto> list = data.getContent();
            if (list == null) {
                throw new ValidationException(name, "List");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(list, requestCode));
            }

        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    @Override
    public void execute() {
        Retrofit client = ApiClientFactory.createAuthenticatedService(context);
        ProductGroupApi service = client.create(ProductGroupApi.class);

        // Both arguments are fixed at zero, so every run sends the same request and nothing on the
        // task can change it.
        Call<ProductGroupListResponse> call = service.getProductGroups(0L, 0L);
        // Progress is shown before enqueueing, so each callback's hideProgress follows it.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ProductGroupListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();

                // A failure still produces a result, letting the listener stop waiting once it
                // sees EmptyResult.
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<ProductGroupListResponse> apiResponse) {
                hideProgress();
                handleProductGroupList(apiResponse.body());
            }
        });

    }
}
