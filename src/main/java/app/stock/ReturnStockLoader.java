/*
 * Loads a distributor's returned stock for a search criteria and passes the list to the listener.
 * fetchReturnStock enqueues the request and splits the reply three ways. HTTP 401 refreshes the
 * token and shows a dialog. A failed reply without a body has its error JSON parsed into the
 * response type. Any other reply is validated by handleResponse. Every error ends in a dialog, and
 * the listener hears only about a delivered list.
 */
package app.stock;

import android.content.Context;

import app.api.StockApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ReturnStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorReturnStockListResponse;
import com.dalveno.generic.response.DistributorReturnStockListResponseData;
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

public class ReturnStockLoader extends BaseTask {

  public static Integer requestId = ReturnStockLoader.class.getName().hashCode();

  public ReturnStockLoader(Context context, ResultListener taskListener) {
    super(context, taskListener);
  }

  /** HANDLE RESPONSE FROM RETURN STOCK API */
  private void handleResponse(DistributorReturnStockListResponse response) {
    // Validation runs in order: checkResponse, then non-null data, then non-null content. Any
    // failure is shown as its message in a dialog, and an empty list is still delivered.
    try {
      // Validating response
      checkResponse(response);

      DistributorReturnStockListResponseData data = response.getData();
      if (data == null) {
        throw new ValidationException("Data");
      }

      List<ReturnStockDTO> stockList = data.getContent();
      if (stockList == null) {
        throw new ValidationException("Return Stock List");
      }

      if (listener != null) {
        listener.onResult(new TaskResult(stockList, requestId));
      }
    } catch (Exception e) {
      String message = e.getMessage();
      showDialog(R.string.dialog_title_error, message);
    }
  }

  public void fetchReturnStock(SearchCriteriaDTO criteria) {
    Retrofit apiClient = ApiClientFactory.createDefaultApiService(context);
    StockApi stockApi = apiClient.create(StockApi.class);
    Call<DistributorReturnStockListResponse> call = stockApi.getDistributorReturnStock(criteria);
    showProgress();
    call.enqueue(
        new Callback<DistributorReturnStockListResponse>() {
          @Override
          public void onFailure(
              Call<DistributorReturnStockListResponse> apiCall, Throwable throwable) {
            // A transport failure, such as no connection, only shows its message; the listener is
            // not called.
            hideProgress();
            // Show error dialog
            showDialog(R.string.dialog_title_error, throwable.getMessage());
          }

          @Override
          public void onResponse(
              Call<DistributorReturnStockListResponse> apiCall,
              Response<DistributorReturnStockListResponse> apiResponse) {
            hideProgress();
            // After the refresh, the dialog tells the user the token was updated; this request is
            // not repeated, and refresh exceptions are only printed.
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
                DistributorReturnStockListResponse response =
                    objectMapper.readValue(
                        jsonString, DistributorReturnStockListResponse.class);
                handleResponse(response);
              } catch (Exception e) {
                e.printStackTrace();
                showDialog(R.string.dialog_title_error, e.getMessage());
              }
            } else {
              DistributorReturnStockListResponse response = apiResponse.body();
              handleResponse(response);
            }
          }
        });
  }
}
