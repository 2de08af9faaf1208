/*
 * Loads current product stock for a search criteria and hands the stock list to the listener.
 * fetchProductStock enqueues the call with a plain Retrofit Callback and sorts the reply into
 * three cases. An HTTP 401 triggers a token refresh and a dialog. A failed reply with no body has
 * its error body parsed as the same response type. Anything else goes straight to handleResponse.
 * Errors on any path are shown as a dialog, and the listener is called only when a list is
 * delivered.
 */
package app.stock;

import android.content.Context;

import app.api.StockApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CurrentStockOfProductsListResponse;
import com.dalveno.generic.response.CurrentStockOfProductsListResponseData;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import task.BaseTask;
import app.common.ResultListener;
import task.TaskResult;
import task.TokenRefresher;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

public class ProductStockLoader extends BaseTask {

  public static Integer requestId = ProductStockLoader.class.getName().hashCode();

  public ProductStockLoader(Context context, ResultListener taskListener) {
    super(context, taskListener);
  }

  /** HANDLE RESPONSE FROM STOCK API */
  private void handleResponse(CurrentStockOfProductsListResponse response) {
    // checkResponse runs first, then data and content must both be non-null; an empty list still
    // counts as a result.
    try {
      // Validating response
      checkResponse(response);

      CurrentStockOfProductsListResponseData data = response.getData();
      if (data == null) {
        throw new ValidationException("Data");
      }

      List<ProductStockDTO> stockList = data.getContent();
      if (stockList == null) {
        throw new ValidationException("Stock List");
      }

      if (listener != null) {
        listener.onResult(new TaskResult(stockList, requestId));
      }
    } catch (Exception e) {
      String message = e.getMessage();
      showDialog(R.string.dialog_title_error, message);
    }
  }

  public void fetchProductStock(SearchCriteriaDTO criteria) {
    // A null criteria returns at once, with no progress shown and no callback made.
    if (criteria == null) {
      return;
    }
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    StockApi stockApi = apiClient.create(StockApi.class);
    Call<CurrentStockOfProductsListResponse> call = stockApi.getCurrentStockOfProducts(criteria);
    showProgress();
    call.enqueue(
        new Callback<CurrentStockOfProductsListResponse>() {
          @Override
          public void onFailure(
              Call<CurrentStockOfProductsListResponse> apiCall, Throwable throwable) {
            hideProgress();
            // Show error dialog
            showDialog(R.string.dialog_title_error, throwable.getMessage());
          }

          @Override
          public void onResponse(
              Call<CurrentStockOfProductsListResponse> apiCall,
              Response<CurrentStockOfProductsListResponse> apiResponse) {
            hideProgress();
            // On 401 the token is refreshed and the user is told so; the stock request is not sent
            // again here, and exceptions from the refresh are only printed.
            if (apiResponse.code() == 401) {
              try {
                // Try to refresh token
                TokenRefresher.refresh(context, true);
                // Show dialog
                showDialog(
                    R.string.dialog_title_error,
                    R.string.common_refresh_token_updated);
              } catch (Exception e) {
                e.printStackTrace();
              }
            } else if (!apiResponse.isSuccessful() && apiResponse.body() == null) {
              try {
                ResponseBody body = apiResponse.errorBody();
                String jsonString = body.string();
                ObjectMapper objectMapper = new ObjectMapper();
                CurrentStockOfProductsListResponse response =
                    objectMapper.readValue(jsonString, CurrentStockOfProductsListResponse.class);
                handleResponse(response);
              } catch (Exception e) {
                e.printStackTrace();
                showDialog(R.string.dialog_title_error, e.getMessage());
              }
            } else {
              CurrentStockOfProductsListResponse response = apiResponse.body();
              handleResponse(response);
            }
          }
        });
  }
}
