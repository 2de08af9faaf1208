package app.product;

import android.content.Context;

import app.api.ProductApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.response.ProductListResponse;
import com.dalveno.generic.response.ProductListResponseData;
import com.dalveno.lovello.R;

import app.util.DialogUtils;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.ResultListener;
import app.task.TaskResult;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import app.validation.ValidationException;

/**
 * Fetches one page of products using the inherited page and pageSize fields, through the secondary
 * client rather than the default one.
 */
public class ProductListTask extends BaseTask {

  public static Integer requestCode = ProductListTask.class.getName().hashCode();

  public ProductListTask(Context context, ResultListener taskListener) {
    super(context, taskListener);
  }

  @Override
  public void start() {
    u_2 apiClient = ApiClientFactory.getSecondaryClient(context);
    ProductApi api = apiClient.b(ProductApi.class);
    b_2<ProductListResponse> apiCall = api.getProductList(page, pageSize);
    showLoading();
    registerCall(apiCall);
    apiCall.p(new ApiCallback<ProductListResponse>(context) {
      @Override
      public void onError(Throwable cause) {
        hideLoading();
        if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
      }

      @Override
      public void onSuccess(t_2<ProductListResponse> response) {
        hideLoading();
        ProductListResponse productListResponse = response.a();
        handleResponse(productListResponse);
      }
    });
  }

  private void handleResponse(ProductListResponse response) {
    try {
      checkResponse(response);
      ProductListResponseData data = response.getData();
      if (data == null) throw new ValidationException(errorContext, "Data");
      // A null content list fails, but an empty one passes through as a normal result.
      if (data.getContent() == null) throw new ValidationException(errorContext, "List");
      // The listener receives the data wrapper, not the bare list, and reads getContent() itself.
      if (listener != null) listener.onResult(new TaskResult(data, requestCode));
    } catch (Exception exception) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
      if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
    }
  }
}
