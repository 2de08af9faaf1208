/*
 * Loads daily TA DA claims that match a search criteria object and sends the list to the listener.
 * loadClaims uses a plain Retrofit Callback, so it sorts responses itself. An unauthorized
 * response triggers a token refresh. A success or any non-null body goes to handleResponse, and
 * any other response has its error body parsed as a claim list response and also sent to
 * handleResponse. handleResponse delivers the content list, showing a no-data dialog first when
 * the list is empty. Failures on any path show an error dialog only; the listener is not notified
 * of them.
 */
package tada;

import android.content.Context;

import app.api.DailyTaDaClaimApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailyTaDaClaimListResponse;
import com.dalveno.generic.response.DailyTaDaClaimListResponseData;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.net.ssl.HttpsURLConnection;

import task.BaseTask;
import app.common.ResultListener;
import task.TaskResult;
import task.TokenRefresher;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import exception.ValidationException;

/**
 * API call: Claim List
 */
public class ClaimListTask extends BaseTask {

    public static Integer tag = ClaimListTask.class.getName().hashCode();

    public ClaimListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Load TA DA claims
     */
    public void loadClaims(SearchCriteriaDTO criteria) {
        // Uses the default API service rather than the authenticated one, and the call is not
        // registered through addCall.
        DailyTaDaClaimApi service = ApiClientFactory.createDefaultApiService(context)
                .create(DailyTaDaClaimApi.class);
        Call<DailyTaDaClaimListResponse> call = service.listDailyTaDaClaims(criteria);
        showProgress();
        call.enqueue(new Callback<DailyTaDaClaimListResponse>() {
            @Override
            public void onResponse(Call<DailyTaDaClaimListResponse> call, Response<DailyTaDaClaimListResponse> response) {
                hideProgress();
                // On 401 the token is refreshed with the forced flag and the user is told. This
                // code does not repeat the search.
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
                    handleResponse(response.body());
                    return;
                } else {
                    try {
                        String errorMessage = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        DailyTaDaClaimListResponse result = mapper.readValue(
                                errorMessage, DailyTaDaClaimListResponse.class
                        );
                        // A cleanly parsed error body is treated like a normal response, so its
                        // content goes through the same checks.
                        handleResponse(result);
                        return;
                    } catch (Exception e) {
                        // If the error body cannot be read or parsed, the stack trace is printed
                        // and an error dialog is shown. The listener gets nothing.
                        e.printStackTrace();
                        showDialog(R.string.dialog_title_error, e.getMessage());
                        return;
                    }
                }
            }

            @Override
            public void onFailure(Call<DailyTaDaClaimListResponse> call, Throwable error) {
                hideProgress();
                // Network failures show a dialog only and send no result.
                showDialog(R.string.dialog_title_error, error.getMessage());
            }
        });
    }

    /**
     * Handle response
     *
     * @param response response
     */
    private void handleResponse(DailyTaDaClaimListResponse response) {
        try {
            checkResponse(response);
            DailyTaDaClaimListResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException("Data");
            }
            List<DailyTaDaClaimDTO> content = data.getContent();
            if (content == null) {
                throw new ValidationException("TA DA Claim List");
            }
            // An empty list shows an informational dialog but is still delivered, so the listener
            // gets an empty list rather than nothing.
            if (content.size() == 0) {
                showDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            // notifying result
            if (listener != null) {
                TaskResult result = new TaskResult(content, tag);
                listener.onResult(result);
            }
        } catch (Exception e) {
            // Errors here show a dialog only; no EmptyResult is sent, so the listener hears
            // nothing for a bad response.
            showDialog(R.string.dialog_title_error, e.getMessage());
        }
    }
}
