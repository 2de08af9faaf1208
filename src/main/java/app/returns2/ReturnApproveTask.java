/*
 * Approves or rejects a customer return through ReturnService and reports the outcome through
 * dialogs; no result is passed to the listener here. approveReturn stores the approved flag, shows
 * progress and enqueues the call with a plain Retrofit Callback, so status handling happens in
 * this class. A 401 triggers a token refresh, a successful or non-empty body goes to
 * handleResponse, and any other error body is parsed with Jackson into the same response type.
 * handleResponse requires data with success true, then shows a success message naming the chosen
 * status.
 */
package app.returns2;

import android.content.Context;

import api.ReturnService;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import util.DialogUtils;
import util.ValidationUtils;

import task.BaseTask;
import app.common.ResultListener;
import task.TokenRefresher;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import exception.ValidationException;

/**
 * Approve return task
 */
public class ReturnApproveTask extends BaseTask {
    public static Integer requestCode = ReturnApproveTask.class.getName().hashCode();

    // fields
    private Boolean approved;

    public ReturnApproveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            // data
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException("Data");
            }
            // A false success flag becomes an exception, so it ends in the error dialog like any
            // other failure.
            if (!data.getSuccess()) {
                throw new ValidationException("Success:false");
            }
            // success
            String m1 = context.getResources().getString(R.string.common_status_rejected);
            String m2 = context.getResources().getString(R.string.common_status_approved);
            // approved only selects the label for the success message; the request itself carries
            // just the dto.
            String m = (ValidationUtils.isTrue(approved)) ? m2 : m1;
            showDialog(R.string.dialog_title_success, DialogUtils.formatString(context, R.string.return_approve_success_tv, m));
        } catch (Exception ex) {
            showDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    public void approveReturn(CustomerReturnDTO dto, Boolean approved) {
        if (dto == null) return;
        // Stored in a field because handleResponse reads it later from the callback. A second call
        // made before the first answers overwrites it, which changes the first call's message.
        this.approved = approved;
        ReturnService service = ApiClientFactory.createApiService(context).create(ReturnService.class);
        Call<BaseApproveResponse> apiCall = service.approveReturn(dto);
        showProgress();
        apiCall.enqueue(new Callback<BaseApproveResponse>() {
            @Override
            public void onFailure(Call<BaseApproveResponse> apiCall, Throwable t) {
                hideProgress();
                showDialog(R.string.dialog_title_error, t.getMessage());
            }

            @Override
            public void onResponse(Call<BaseApproveResponse> apiCall, Response<BaseApproveResponse> apiResponse) {
                hideProgress();
                // On 401 the token is refreshed and the user is told so, but the approval request
                // is not sent again. The return skips all body handling.
                if (apiResponse.code() == 401) {
                    try {
                        TokenRefresher.refresh(context, true);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                    return;
                }
                BaseApproveResponse response;
                // A successful status with a null body also takes this path; handleResponse then
                // ends in its catch block and shows the error dialog.
                if (apiResponse.isSuccessful() || apiResponse.body() != null) {
                    response = apiResponse.body();
                    handleResponse(response);
                    return;
                }

                // Otherwise the error body is parsed as the same response type so handleResponse
                // can report it. Parse failures are logged and shown in the error dialog.
                try {
                    ResponseBody responseBody = apiResponse.errorBody();
                    String jsonString = responseBody.string();
                    // deserialize response
                    ObjectMapper mapper = new ObjectMapper();
                    response = mapper.readValue(jsonString, BaseApproveResponse.class);
                    handleResponse(response);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showDialog(R.string.dialog_title_error, ex.getMessage());
                }
            }
        });
    }
}
