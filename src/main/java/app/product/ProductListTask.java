/*
 * Requests one product page and passes the whole response data object, not just its list, to the
 * result listener. execute reads the page and size, shows progress, registers the call with the
 * base task and enqueues it. The callback hides progress and hands the body to handleResponse,
 * which requires both the data object and its content. Any failed check shows an error dialog and
 * sends an EmptyResult. Transport failures also send an EmptyResult under the same requestCode.
 */
package app.product;

import android.content.Context;

import app.api.ProductApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.response.ProductListResponse;
import com.dalveno.generic.response.ProductListResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

/**
 * Fetches one page of products using the inherited page and size fields, through the secondary
 * client rather than the default one.
 */
public class ProductListTask extends BaseTask {

  public static Integer requestCode = ProductListTask.class.getName().hashCode();

  public ProductListTask(Context context, ResultListener taskListener) {
    super(context, taskListener);
  }

  @Override
  public void execute() {
    Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
    ProductApi api = apiClient.create(ProductApi.class);
    // The page and size are read when execute runs, so callers set them before each execute to
    // move through pages.
    Call<ProductListResponse> apiCall = api.getProductList(page, size);
    showProgress();
    addCall(apiCall);
    apiCall.enqueue(new ApiCallback<ProductListResponse>(context) {
      @Override
      public void onFailure(Throwable cause) {
        hideProgress();
        if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
      }

      @Override
      public void onSuccess(Response<ProductListResponse> response) {
        hideProgress();
        ProductListResponse productListResponse = response.body();
        handleResponse(productListResponse);
      }
    });
  }

  private void handleResponse(ProductListResponse response) {
    try {
      checkResponse(response);
      ProductListResponseData data = response.getData();
      if (data == null) throw new ValidationException(name, "Data");
      // The content is checked for null only. An empty page still succeeds.
      if (data.getContent() == null) throw new ValidationException(name, "List");
      // The wrapper is forwarded, so callers read the content list from it.
      if (listener != null) listener.onResult(new TaskResult(data, requestCode));
    } catch (Exception exception) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
      if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
    }
  }
}
