/*
 * Shared base for the daily TA DA claim tasks: it submits a claim through the default API service
 * and checks the add response. submitClaim uses a plain Retrofit Callback rather than ApiCallback,
 * so it handles unauthorized, success and error-body responses itself. It never calls the
 * listener; outcomes are reported only through dialogs. Every response other than an unauthorized
 * one goes through validateAddResponse, including an error body parsed back into BaseAddResponse.
 * Subclasses can override that method to add their own success handling.
 */
package tada;

import android.content.Context;

import app.api.DailyTaDaClaimApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.net.ssl.HttpsURLConnection;

import task.BaseTask;
import app.common.ResultListener;
import task.TokenRefresher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import exception.ResponseException;
import exception.ValidationException;

/**
 * API call: Base Claim Task
 */
public abstract class BaseClaimTask extends BaseTask {

    public static Integer tag = BaseClaimTask.class.getName().hashCode();

    public BaseClaimTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Validate response
     *
     * @param response response
     */
    protected void validateAddResponse(BaseAddResponse response) throws ResponseException {
        // Any failure, whether from checkResponse, missing data or a missing id, is rethrown as
        // ResponseException with the original message, so callers deal with one exception type. A
        // null response also ends here, through either checkResponse or the getData call.
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException("Data");
            }
            Long id = data.getId();
            if (id == null) {
                throw new ValidationException("Id");
            }
        } catch (Exception e) {
            throw new ResponseException(e.getMessage());
        }
    }

    /**
     * Submit claim
     * @param claim claim
     */
    protected void submitClaim(DailyTaDaClaimDTO claim) {
        DailyTaDaClaimApi service = ApiClientFactory.createDefaultApiService(context)
                .create(DailyTaDaClaimApi.class);
        // The call is not registered with addCall, and the service comes from
        // createDefaultApiService rather than the authenticated factory method.
        Call<BaseAddResponse> call = service.manageDailyTaDaClaim(claim);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                // A 401 triggers a forced token refresh and a dialog. This code does not resend
                // the claim.
                if (response.code() == HttpsURLConnection.HTTP_UNAUTHORIZED) {
                    try {
                        TokenRefresher.refresh(context, true);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        // If the refresh fails, the stack trace is printed and the message is
                        // shown in an error dialog.
                        e.printStackTrace();
                        showDialog(R.string.dialog_title_error, e.getMessage());
                    }
                    return;
                } else if (response.isSuccessful() || response.body() != null) {
                    try {
                        // Because validateAddResponse is overridable, a subclass such as
                        // ClaimApprovalTask decides here what success looks like; the base version
                        // only throws on a bad response.
                        validateAddResponse(response.body());
                    } catch (Exception e) {
                        showDialog(R.string.dialog_title_error, e.getMessage());
                    }
                    return;
                } else {
                    try {
                        // Otherwise the error body is parsed as a BaseAddResponse so its content
                        // can go through the same validation. Parse or validation errors here are
                        // printed and shown in an error dialog.
                        String errorMessage = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        BaseAddResponse result = mapper.readValue(
                                errorMessage, BaseAddResponse.class
                        );
                        // Dispatches to a subclass override when one exists, so an error body that
                        // parses cleanly is treated like a normal add response.
                        validateAddResponse(result);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        showDialog(R.string.dialog_title_error, e.getMessage());
                        return;
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable error) {
                // Transport failures only produce an error dialog; the listener is not called.
                hideProgress();
                showDialog(R.string.dialog_title_error, error.getMessage());
            }
        });
    }
}
