/*
 * Fetches a preview of one FenroBexDTO order from the server and passes it to the listener, either
 * as the whole response or as the unwrapped order. loadDetails builds the API client, shows
 * progress and enqueues previewFenroBex. The Retrofit callback first hides progress and then
 * chooses a path: a 401 refreshes the token, a body or a parsed error body goes to handleResponse,
 * and a failed call shows a dialog.
 */
package app.orders;

import android.content.Context;

import app.api.FenroBexApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.generic.response.FenroBexDetailsResponseData;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import task.BaseTask;
import app.common.ResultListener;
import task.TaskResult;
import task.TokenRefresher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

/**
 * Loads details of a secondary order
 */
public class FenroBexDetailsTask extends BaseTask {

    /**
     * Tag put on each TaskResult this task sends, so a listener serving several tasks can tell
     * them apart; it is the hash of the fully qualified class name, so every instance shares the
     * same value.
     */
    public static Integer requestCode = FenroBexDetailsTask.class.getName().hashCode();

    public FenroBexDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Load order details
     * @param order order
     * @param raw if true then the raw data will be returned
     */
    public void loadDetails(FenroBexDTO order, boolean raw) {
        Retrofit commonApi = ApiClientFactory.createDefaultApiService(context);
        FenroBexApi api = commonApi.create(FenroBexApi.class);
        // call
        Call<FenroBexDetailsResponse> call = api.previewFenroBex(order);
        // show loading
        showProgress();
        // handle response
        call.enqueue(new Callback<FenroBexDetailsResponse>() {
            @Override
            public void onResponse(Call<FenroBexDetailsResponse> call, Response<FenroBexDetailsResponse> response) {
                hideProgress();
                // A 401 never reaches handleResponse: the token is refreshed and only a dialog is
                // shown, so the listener gets no result and the preview is not requested again.
                if(response.code() == 401) {
                    try {
                        // refresh token
                        TokenRefresher.refresh(context, true);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showDialog(R.string.dialog_title_error, e.getMessage());
                    }
                } else {
                    // Because the test uses OR, a non-2xx response that still carries a body is
                    // treated like a success; only a non-2xx response with a null body falls
                    // through to parsing the error body.
                    if (response.isSuccessful() || response.body() != null) {
                        handleResponse(response.body(), raw);
                    } else {
                        try {
                            // Otherwise the error body is parsed as the same response type, so a
                            // server error payload goes through checkResponse and its message
                            // is shown. If reading or parsing throws, an error dialog is
                            // shown and no result follows.
                            final String rawJson = response.errorBody().string();
                            final ObjectMapper mapper = new ObjectMapper();
                            final FenroBexDetailsResponse details = mapper.readValue(rawJson, FenroBexDetailsResponse.class);
                            handleResponse(details, raw);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showDialog(R.string.dialog_title_error, e.getMessage());
                        }
                    }
                }
            }

            // Retrofit calls this when the request could not complete or its response could not be
            // processed; only the exception message is shown, and the listener hears nothing.
            @Override
            public void onFailure(Call<FenroBexDetailsResponse> call, Throwable t) {
                hideProgress();
                showDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * With raw true the response goes to the listener unchecked, so an error payload is delivered
     * as is. With raw false, checkResponse must pass and both data and its FenroBexDTO must be
     * non-null; otherwise the ValidationException label ("Data" or "Secondary Order") or the other
     * exception's message is shown and no result is sent.
     */
    private void handleResponse(FenroBexDetailsResponse response, boolean raw) {
        try {
            if(raw) {
                // result
                listener.onResult(new TaskResult(response, requestCode));
            } else {
                checkResponse(response);
                FenroBexDetailsResponseData data = response.getData();
                if (data == null) {
                    throw new ValidationException("Data");
                }
                FenroBexDTO order = data.getFenroBex();
                if (order == null) {
                    throw new ValidationException("Secondary Order");
                }
                // result
                if (null != listener) {
                    listener.onResult(new TaskResult(order, requestCode));
                }
            }
        } catch (Exception e) {
            showDialog(R.string.dialog_title_error, e.getMessage());
        }
    }


}
