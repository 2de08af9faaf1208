package app.product;

import android.content.Context;

import app.api.ProductApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.response.ProductDetailsResponse;
import com.dalveno.generic.response.ProductDetailsResponseData;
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
 * Loads one product by id. The request is made through loadProduct rather than through start().
 */
public class ProductDetailsTask extends BaseTask {

  public static Integer requestCode = ProductDetailsTask.class.getName().hashCode();

  public ProductDetailsTask(Context context, ResultListener taskListener) {
    super(context, taskListener);
  }

  public void loadProduct(Long productId) {
    u_2 apiClient = ApiClientFactory.getClient(context);
    ProductApi api = apiClient.b(ProductApi.class);
    b_2<ProductDetailsResponse> apiCall = api.getProductDetails(productId);
    showLoading();
    registerCall(apiCall);
    apiCall.p(new ApiCallback<ProductDetailsResponse>(context) {
      @Override
      public void onError(Throwable cause) {
        hideLoading();
        if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
      }

      @Override
      public void onSuccess(t_2<ProductDetailsResponse> response) {
        hideLoading();
        ProductDetailsResponse productListResponse = response.a();
        handleResponse(productListResponse);
      }
    });
  }

  /**
   * On success the listener receives the ProductDTO itself. A missing data block or product leads
   * to an error dialog and an EmptyResult.
   */
  private void handleResponse(ProductDetailsResponse response) {
    try {
      validateResponse(response);
      ProductDetailsResponseData data = response.getData();
      if (data == null) throw new ValidationException("Data");
      ProductDTO productDTO = data.getProduct();
      if (productDTO == null) throw new ValidationException(errorContext, "Details");
      if (listener != null) listener.onResult(new TaskResult(productDTO, requestCode));
    } catch (Exception exception) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
      if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
    }
  }
}
