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
import task.ResultListener;
import task.TaskResult;

import java.util.List;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import validation.ValidationException;

/**
 * Loads all product groups. Success, bad responses and failures all end in a listener result
 * carrying this class's requestCode.
 */
public class ProductGroupListTask extends BaseTask {
    public static Integer requestCode = ProductGroupListTask.class.getName().hashCode();

    public ProductGroupListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * An empty list is delivered as is. Only a null data or null list counts as an error, which
     * shows a dialog and then sends an EmptyResult in place of the list.
     */
    private void handleProductGroupList(ProductGroupListResponse response) {
        try {
            checkResponse(response);
            ProductGroupListResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(tag, "Data");
            }
            List<ProductGroupDto> list = data.getContent();
            if (list == null) {
                throw new ValidationException(tag, "List");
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
    public void load() {
        u_2 client = ApiClientFactory.createAuthenticatedService(context);
        ProductGroupApi service = client.b(ProductGroupApi.class);

        b_2<ProductGroupListResponse> call = service.getProductGroups(0L, 0L);
        showProgress();
        trackCall(call);
        call.p(new ApiCallback<ProductGroupListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();

                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onResponse(t_2<ProductGroupListResponse> apiResponse) {
                hideProgress();
                handleProductGroupList(apiResponse.a());
            }
        });

    }
}
