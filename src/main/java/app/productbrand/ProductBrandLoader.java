/*
 * Loads the product brand list through ProductBrandService using an authenticated API client and
 * delivers it to a ResultListener. execute shows progress, then registers and enqueues the request
 * with no filter of its own. The callback passes the body to handleResponse, which sends the
 * content list, or shows an error dialog and sends an EmptyResult if validation fails, under
 * requestId.
 */
package app.productbrand;

import android.content.Context;

import app.api.ProductBrandService;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.ProductBrandDto;
import com.dalveno.generic.response.ProductBrandListResponse;
import com.dalveno.generic.response.ProductBrandListResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import exception.ValidationException;

/**
 * Loader class for {@link ProductBrandDto}
 */
public class ProductBrandLoader extends BaseTask {
  /**
   * Hash of the class's full name; every result from this loader carries it.
   */
  public static Integer requestId = ProductBrandLoader.class.getName().hashCode();

  public ProductBrandLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  private void handleResponse(ProductBrandListResponse response) {
    try {
      checkResponse(response);
      ProductBrandListResponseData data = response.getData();
      // A missing data block or content list is an error; an empty list is still delivered.
      if (data == null) {
        throw new ValidationException(name, "Data");
      }
      List<ProductBrandDto> list = data.getContent();
      if (list == null) {
        throw new ValidationException(name, "List");
      }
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
    // Unlike the criteria-based loaders, this one uses the authenticated client factory.
    Retrofit apiService = ApiClientFactory.createAuthenticatedService(context);
    Call<ProductBrandListResponse> call =
        apiService.create(ProductBrandService.class).getList(0, 0);
    // show progress
    showProgress();
    // execute
    addCall(call);
    call.enqueue(new ApiCallback<ProductBrandListResponse>(context) {
      @Override
      public void onSuccess(Response<ProductBrandListResponse> response) {
        // stop progress
        hideProgress();
        // handle response
        handleResponse(response.body());
      }

      // On transport failure the listener gets an EmptyResult and handleResponse is skipped.
      @Override
      public void onFailure(Throwable t) {
        // stop progress
        hideProgress();
        // empty result
        if (listener != null) {
          listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
      }
    });
  }
}
