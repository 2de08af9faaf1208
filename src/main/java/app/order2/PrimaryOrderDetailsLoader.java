/*
 * Fetches the details of an order described by a PrimaryOrderDTO and hands them to a
 * ResultListener, reading the HTTP status itself instead of going through ApiCallback. A 401
 * triggers a token refresh. A 2xx reply or a JSON error body goes to onDetailsResult, and every
 * other problem only shows an error dialog. With isDirect the raw response is delivered; otherwise
 * it is validated and reduced to the order DTO. The call is not registered with addCall.
 */
package app.order2;

import android.content.Context;

import app.api.PrimaryOrderApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.PrimaryOrderDetailsResponse;
import com.dalveno.generic.response.PrimaryOrderDetailsResponseData;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import exception.ValidationException;

import task.BaseTask;
import app.common.ResultListener;
import task.TaskResult;
import task.TokenRefresher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PrimaryOrderDetailsLoader extends BaseTask {

  public static Integer taskId = PrimaryOrderDetailsLoader.class.getName().hashCode();

  public PrimaryOrderDetailsLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * isDirect chooses the payload. True passes the whole PrimaryOrderDetailsResponse unchecked;
   * false passes only its PrimaryOrderDTO, after validation.
   */
  public void fetchDetails(PrimaryOrderDTO dto, boolean isDirect) {
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    PrimaryOrderApi api = apiClient.create(PrimaryOrderApi.class);
    Call<PrimaryOrderDetailsResponse> call = api.getDetailsByOrder(dto);
    showProgress();
    call.enqueue(
        new Callback<PrimaryOrderDetailsResponse>() {

          @Override
          public void onResponse(
              Call<PrimaryOrderDetailsResponse> call,
              Response<PrimaryOrderDetailsResponse> response) {
            hideProgress();
            if (response.code() == 401) {
              // Unauthorized: refresh the token
              try {
                // The request is not repeated after the refresh. The dialog reports the updated
                // token, and the listener receives nothing for this fetch.
                TokenRefresher.refresh(context, true);
                showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } catch (Exception ex) {
                ex.printStackTrace();
                showDialog(R.string.dialog_title_error, ex.getMessage());
              }
            } else if (response.isSuccessful() || response.body() != null) {
              PrimaryOrderDetailsResponse data = response.body();
              onDetailsResult(data, isDirect);
            } else {
              // Parse the error body into the response type
              try {
                // The error body is read once as text and parsed with Jackson into the same
                // response type, so an error reply of that shape is checked like a normal one. A
                // missing or unparsable body ends in the catch, with only a dialog.
                String value = response.errorBody().string();
                ObjectMapper objectMapper = new ObjectMapper();
                PrimaryOrderDetailsResponse data =
                    objectMapper.readValue(value, PrimaryOrderDetailsResponse.class);
                onDetailsResult(data, isDirect);
              } catch (Exception ex) {
                ex.printStackTrace();
                showDialog(R.string.dialog_title_error, ex.getMessage());
              }
            }
          }

          @Override
          public void onFailure(Call<PrimaryOrderDetailsResponse> call, Throwable t) {
            // Network-level failure: only a dialog is shown; the listener is not called.
            hideProgress();
            showDialog(R.string.dialog_title_error, t.getMessage());
          }
        });
  }

  private void onDetailsResult(PrimaryOrderDetailsResponse aux, boolean isDirect) {
    if (isDirect) {
      // Deliver the raw response without validation
      listener.onResult(new TaskResult(aux, taskId));
    } else {
      try {
        checkResponse(aux);
        PrimaryOrderDetailsResponseData data = aux.getData();
        if (data == null) throw new ValidationException("Data");
        PrimaryOrderDTO list = data.getPrimaryOrder();
        if (list == null) throw new ValidationException("Primary Order");
        if (listener != null) {
          listener.onResult(new TaskResult(list, taskId));
        }
      } catch (Exception ex) {
        // Validation failures are reported by dialog only; the listener gets no EmptyResult here,
        // unlike the ApiCallback-based tasks.
        showDialog(R.string.dialog_title_error, ex.getMessage());
      }
    }
  }
}
