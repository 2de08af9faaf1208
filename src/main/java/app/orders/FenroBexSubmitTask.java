/*
 * Sends a FenroBexDTO to the server through reOrderFenroBex and reports the outcome only through
 * dialogs; no method here calls the listener passed to the constructor. submit builds the client,
 * shows progress and enqueues the call. The callback hides progress, refreshes the token on a 401,
 * passes a body or a parsed error body to handleResponse, and shows an error dialog when the call
 * fails.
 */
package app.orders;

import android.content.Context;

import app.api.FenroBexApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import task.BaseTask;
import app.common.ResultListener;
import task.TokenRefresher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

/**
 * Submits a secondary order
 */
public class FenroBexSubmitTask extends BaseTask {

    /**
     * Hash of the fully qualified class name, the same tagging scheme used by the other tasks.
     */
    public static Integer requestCode = FenroBexSubmitTask.class.getName().hashCode();

    public FenroBexSubmitTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Submits order
     * @param order order
     */
    public void submit(FenroBexDTO order) {
        Retrofit commonApi = ApiClientFactory.createDefaultApiService(context);
        FenroBexApi api = commonApi.create(FenroBexApi.class);
        // call
        Call<BaseAddResponse> call = api.reOrderFenroBex(order);
        // show loading
        showProgress();
        // handle response
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                // On a 401 the token is refreshed and a message is shown, but the order is not
                // sent again; a new submit call is needed.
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
                    // With OR, any response that has a body goes to handleResponse even when its
                    // status is not 2xx; the error body is parsed only when the body is null.
                    if (response.isSuccessful() || response.body() != null) {
                        handleResponse(response.body());
                    } else {
                        try {
                            // Otherwise the error body is parsed as a BaseAddResponse, so the
                            // server's error message reaches checkResponse and the dialog. If
                            // reading or parsing throws, the error dialog shows the exception
                            // message.
                            final String rawJson = response.errorBody().string();
                            final ObjectMapper mapper = new ObjectMapper();
                            final BaseAddResponse details = mapper.readValue(rawJson, BaseAddResponse.class);
                            handleResponse(details);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showDialog(R.string.dialog_title_error, e.getMessage());
                        }
                    }
                }
            }

            // Only the exception message reaches the user; nothing else records the failed
            // submission.
            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                showDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * Success requires three things: checkResponse passes, data is non-null and data carries a
     * non-null id. Only then is the success dialog shown; otherwise the dialog shows the
     * ValidationException label ("Data" or "Id") or the message of whatever checkResponse threw.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException("Data");
            }
            if (data.getId() == null) {
                throw new ValidationException("Id");
            }
            // result
            showDialog(R.string.dialog_title_success, R.string.return_replace_add_submit_successful);
        } catch (Exception e) {
            showDialog(R.string.dialog_title_error, e.getMessage());
        }
    }


}
