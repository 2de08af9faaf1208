/*
 * Loads one product's details by ID and passes the product DTO to the result listener. loadProduct
 * shows progress, registers the call with the base task and enqueues it. The callback hides
 * progress and passes the body to handleResponse, which unwraps the data object and then the
 * product. A missing data object or product shows an error dialog with the exception message, and
 * the listener gets an EmptyResult. Transport failures also give an EmptyResult.
 */
package app.product;

import android.content.Context;

import app.api.ProductApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.response.ProductDetailsResponse;
import com.dalveno.generic.response.ProductDetailsResponseData;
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

public class ProductDetailsTask extends BaseTask {

  public static Integer requestCode = ProductDetailsTask.class.getName().hashCode();

  public ProductDetailsTask(Context context, ResultListener taskListener) {
    super(context, taskListener);
  }

  /**
   * The ID goes into the request unchecked; there is no null guard here.
   */
  public void loadProduct(Long productId) {
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    ProductApi api = apiClient.create(ProductApi.class);
    Call<ProductDetailsResponse> apiCall = api.getProductDetails(productId);
    showProgress();
    addCall(apiCall);
    apiCall.enqueue(new ApiCallback<ProductDetailsResponse>(context) {
      @Override
      public void onFailure(Throwable cause) {
        hideProgress();
        if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
      }

      @Override
      public void onSuccess(Response<ProductDetailsResponse> response) {
        hideProgress();
        ProductDetailsResponse productListResponse = response.body();
        handleResponse(productListResponse);
      }
    });
  }

  private void handleResponse(ProductDetailsResponse response) {
    try {
      checkResponse(response);
      ProductDetailsResponseData data = response.getData();
      // Unlike the other checks, this exception gets only the label and not the task name.
      if (data == null) throw new ValidationException("Data");
      ProductDTO productDTO = data.getProduct();
      if (productDTO == null) throw new ValidationException(name, "Details");
      // The listener receives the product itself, not the surrounding data object.
      if (listener != null) listener.onResult(new TaskResult(productDTO, requestCode));
    } catch (Exception exception) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
      if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
    }
  }
}
