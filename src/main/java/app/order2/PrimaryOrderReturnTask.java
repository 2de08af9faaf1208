/*
 * Submits a return for an order and reports the outcome only through dialogs; no result ever
 * reaches the ResultListener. submitReturn() enqueues the call with a plain Retrofit Callback and
 * does not register it with addCall. A 401 triggers a token refresh. A 2xx reply or a JSON error
 * body is checked in onReturnResponse, which shows a success dialog when the server returned an
 * id. Every failure shows an error dialog.
 */
package app.order2;

import android.content.Context;

import app.api.PrimaryOrderApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import exception.ValidationException;

import task.BaseTask;
import app.common.ResultListener;
import task.TokenRefresher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PrimaryOrderReturnTask extends BaseTask {

  public static Integer taskId = PrimaryOrderReturnTask.class.getName().hashCode();

  public PrimaryOrderReturnTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  public void submitReturn(PrimaryOrderDTO order) {
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    PrimaryOrderApi api = apiClient.create(PrimaryOrderApi.class);
    // The order is sent as given; this method has no null check.
    Call<BaseAddResponse> call = api.addReturn(order);
    showProgress();
    call.enqueue(
        new Callback<BaseAddResponse>() {

          @Override
          public void onResponse(
              Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
            hideProgress();
            if (response.code() == 401) {
              // Unauthorized: refresh the token
              try {
                // The return is not resubmitted after the refresh, so the user has to submit it
                // again.
                TokenRefresher.refresh(context, true);
                showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } catch (Exception ex) {
                ex.printStackTrace();
                showDialog(R.string.dialog_title_error, ex.getMessage());
              }
            } else if (response.isSuccessful() || response.body() != null) {
              BaseAddResponse data = response.body();
              onReturnResponse(data);
            } else {
              // Parse the error body into the response type
              try {
                // A non-2xx reply is parsed with Jackson into BaseAddResponse, so an error reply
                // of that shape goes through the same checks. A missing or unparsable body ends in
                // the catch, showing the exception's message.
                String value = response.errorBody().string();
                ObjectMapper objectMapper = new ObjectMapper();
                BaseAddResponse data = objectMapper.readValue(value, BaseAddResponse.class);
                onReturnResponse(data);
              } catch (Exception ex) {
                ex.printStackTrace();
                showDialog(R.string.dialog_title_error, ex.getMessage());
              }
            }
          }

          @Override
          public void onFailure(Call<BaseAddResponse> call, Throwable t) {
            hideProgress();
            showDialog(R.string.dialog_title_error, t.getMessage());
          }
        });
  }

  private void onReturnResponse(BaseAddResponse aux) {
    try {
      checkResponse(aux);
      BaseAddResponseData data = aux.getData();
      if (data == null) throw new ValidationException("Data");
      // Success requires a new id, not just a data object.
      if (data.getId() == null) throw new ValidationException("Id");
      showDialog(R.string.dialog_title_success, R.string.return_replace_add_submit_successful);
    } catch (Exception ex) {
      showDialog(R.string.dialog_title_error, ex.getMessage());
    }
  }
}
