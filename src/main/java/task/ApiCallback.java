package task;

import android.app.ProgressDialog;
import android.content.Context;

import com.dalveno.generic.response.BaseResponse;
import com.dalveno.lovello.R;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import exception.ApiException;
import exception.TokenExpiredException;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the tasks. A 401 refreshes the access token and fails the call with the
 * token-updated message; an error status without a body fails it with the message read from the
 * error body. Every other answer goes to {@link #onSuccess(Response)}. A cancelled call reports
 * nothing. With {@link #setShowLoading(boolean)} the callback shows its own progress dialog until
 * the call ends.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    private Context context;
    private ProgressDialog progressDialog;

    public ApiCallback(Context context) {
        this.context = context;
    }

    /**
     * Call before enqueueing: with true the progress dialog shows at once.
     */
    public void setShowLoading(boolean showLoading) {
        if (showLoading) {
            progressDialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.progress_dialog_message), true, false);
        }
    }

    private void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public abstract void onSuccess(Response<T> response);

    public abstract void onFailure(Throwable error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        hideLoading();
        if (response.code() == 401) {
            TokenRefresher.refresh(context, true);
            onFailure(new TokenExpiredException(context.getResources().getString(R.string.common_refresh_token_updated)));
        } else if (response.isSuccessful() || response.body() != null) {
            onSuccess(response);
        } else {
            onFailure(new ApiException(readErrorMessage(call, response)));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable error) {
        hideLoading();
        if (call.isCanceled()) return;
        onFailure(error);
    }

    /**
     * The error body carries the same status fields as any answer, in the JSON naming of the
     * client that made the call (upper camel case under /fmcgws/). Without a status message the
     * generic internal-error text is used.
     */
    private String readErrorMessage(Call<T> call, Response<T> response) {
        String message = null;
        try (ResponseBody errorBody = response.errorBody()) {
            if (errorBody != null) {
                boolean upperCamel = call.request().url().encodedPath().contains("/fmcgws/");
                Gson gson = new GsonBuilder().setFieldNamingPolicy(upperCamel ? FieldNamingPolicy.UPPER_CAMEL_CASE : FieldNamingPolicy.IDENTITY).create();
                BaseResponse errorResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                if (errorResponse != null) message = errorResponse.getStatusMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (message == null || message.isEmpty()) {
            message = context.getResources().getString(R.string.common_internal_server_error);
        }
        return message;
    }
}
