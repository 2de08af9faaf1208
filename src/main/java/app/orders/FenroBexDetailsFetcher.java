/*
 * Asks the preview endpoint for an item's details and passes the returned DTO to the listener
 * under taskId. fetch handles the raw Retrofit callback itself instead of using ApiCallback. A 401
 * triggers a token refresh. A successful or body-carrying reply goes to handleResponse. Any other
 * reply has its error JSON parsed into the same response type and checked the same way. On every
 * error path only a dialog is shown, and the listener receives nothing.
 */
package app.orders;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.generic.response.FenroBexDetailsResponseData;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.api.FenroBexApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.BaseTask;
import app.common.ResultListener;
import task.TaskResult;
import task.TokenRefresher;

import exception.ValidationException;

public class FenroBexDetailsFetcher extends BaseTask {
    public static Integer taskId = FenroBexDetailsFetcher.class.getName().hashCode();

    public FenroBexDetailsFetcher(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Requires non-null data and a non-null item; these ValidationExceptions carry only a label,
     * without the task name. Errors go to the task's showDialog, and no EmptyResult is sent.
     */
    private void handleResponse(FenroBexDetailsResponse response) {
        try {
            checkResponse(response);
            FenroBexDetailsResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException("Data");
            }
            FenroBexDTO item = data.getFenroBex();
            if (item == null) {
                throw new ValidationException("Secondary Order");
            }
            // return result
            if (listener != null) {
                TaskResult taskResult = new TaskResult(item, taskId);
                listener.onResult(taskResult);
            }
        } catch (Exception e) {
            showDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * The filter DTO is sent as it is, without a null check; the client comes from
     * createDefaultApiService.
     */
    public void fetch(FenroBexDTO filter) {
        // prepare service
        Retrofit retrofit = ApiClientFactory.createDefaultApiService(context);
        FenroBexApi service = retrofit.create(FenroBexApi.class);
        // get api call
        Call<FenroBexDetailsResponse> call = service.previewFenroBex(filter);
        // execute call
        showProgress();
        call.enqueue(new Callback<FenroBexDetailsResponse>() {
            @Override
            public void onResponse(Call<FenroBexDetailsResponse> call, Response<FenroBexDetailsResponse> response) {
                hideProgress();
                // After the refresh, a dialog reports that the token was updated. The request is
                // not retried, and the listener gets no result for this call.
                if (response.code() == 401) { // not authorized: refresh the token
                    try {
                        TokenRefresher.refresh(context, true);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showDialog(R.string.dialog_title_error, e.getMessage());
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    FenroBexDetailsResponse item = response.body();
                    handleResponse(item);
                } else {
                    // parse the error body
                    try {
                        // With no usable body, the error JSON is parsed into the same response
                        // type so it passes through the same checks. Parse errors are printed
                        // and shown as an error.
                        String jsonString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        FenroBexDetailsResponse item = mapper.readValue(jsonString, FenroBexDetailsResponse.class);
                        handleResponse(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showDialog(R.string.dialog_title_error, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<FenroBexDetailsResponse> call, Throwable t) {
                // Transport errors only show the throwable's message; as on the other error paths
                // in this class, the listener is not called.
                hideProgress();
                showDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
