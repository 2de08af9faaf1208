/*
 * Submits a fridge stock survey and reports either the new record's id or the server's structured
 * error info to a ResultListener. submitStockSurvey builds the call through
 * createAuthenticatedService, shows progress, hands it to addCall and enqueues an ApiCallback
 * whose onResponse is overridden to dispatch each HTTP outcome itself. A good body and a parsed
 * error body both go to handleSurveyResponse, a 401 triggers a token refresh, and the remaining
 * cases go to onFailure. Under the same requestCode, the listener can receive a Long id, an
 * ErrorInfoResponseDto for error code 101, or an EmptyResult.
 */
package app.fridge;

import android.content.Context;

import app.api.FridgeService;
import app.common.ApiClientFactory;
import exception.ValidationException;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import task.TokenRefresher;
import util.DialogUtils;
import util.ValidationUtils;

import com.dalveno.generic.dto.microservice.ErrorInfoResponseDto;
import com.dalveno.generic.dto.microservice.FridgeStockSurveyRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.lovello.R;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FridgeStockSurveyTask extends BaseTask {
    ////////////////////////////////////////////////////////////////////
    /////////////////////////// CONSTANTS ////////////////////////////
    ////////////////////////////////////////////////////////////////////

    public static Integer requestCode = FridgeStockSurveyTask.class.getName().hashCode();

    ////////////////////////////////////////////////////////////////////
    ///////////////////////////// CONSTRUCTORS //////////////////////////
    ////////////////////////////////////////////////////////////////////

    public FridgeStockSurveyTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    ////////////////////////////////////////////////////////////////////
    /////////////////////////// OTHER METHODS //////////////////////////
    ////////////////////////////////////////////////////////////////////

    public void submitStockSurvey(FridgeStockSurveyRequestDto requestDto) {
        // A null request returns without progress, request or listener result.
        if (requestDto == null) return;
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        Call<BaseMicroServiceAddResponse> call =
                apiClient.create(FridgeService.class).submitStockSurvey(requestDto);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<BaseMicroServiceAddResponse>(this.context) {

                    @Override
                    public void onResponse(Call<BaseMicroServiceAddResponse> call, Response<BaseMicroServiceAddResponse> response) {
                        // Progress is hidden at the top of every branch. Branches that continue
                        // into the single-argument onFailure hide it a second time there.
                        hideProgress();
                        // A successful response with a null body falls through to the final
                        // branch below and is reported through onFailure.
                        if(response.isSuccessful() && response.body() != null) {
                            BaseMicroServiceAddResponse serverResponse = response.body();
                            handleSurveyResponse(serverResponse);
                        }else if (response.code() == 401) {
                            try {
                                // The call is not retried after a 401. The token is refreshed and
                                // onFailure receives the token-updated message. If refreshing
                                // throws, the stack trace is printed and onFailure is called.
                                TokenRefresher.refresh(FridgeStockSurveyTask.this.context, true);
                                String errorMessage = FridgeStockSurveyTask.this.context.getResources().getString(R.string.common_refresh_token_updated);
                                onFailure(call, new Throwable(errorMessage));
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailure(e);
                            }
                        } else if(!response.isSuccessful() && response.body() == null) {
                            // Error responses still carry a body describing the failure
                            try(ResponseBody responseBody = response.errorBody()){
                                if(responseBody != null) {
                                    Gson gson = new Gson();
                                    // The error body is parsed into the same response type so that
                                    // handleSurveyResponse can see error code 101.
                                    // Try-with-resources closes the body. A null errorBody
                                    // produces no listener result.
                                    BaseMicroServiceAddResponse serverResponse = gson.fromJson(responseBody.string(), BaseMicroServiceAddResponse.class);
                                    handleSurveyResponse(serverResponse);
                                }
                            } catch (IOException e){
                                // Reading the error body can throw IOException. That goes to the
                                // same onFailure, so the listener gets an EmptyResult.
                                onFailure(e);
                            }
                        } else {
                            // The bare Throwable carries no message; it only routes this case to
                            // the single-argument onFailure and its EmptyResult.
                            onFailure(new Throwable());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // This method is the one place where a failed submission becomes an
                        // EmptyResult for the listener. The IOException branch, the
                        // refresh-exception branch and the final else all call it directly.
                        hideProgress();
                        if (listener != null) {
                            TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                            listener.onResult(result);
                        }
                    }

                    // The onResponse above handles every response without calling onSuccess.
                    @Override
                    public void onSuccess(Response<BaseMicroServiceAddResponse> response) {}

                });
    }

    /**
     * With error code 101 and error info present, the listener gets an ErrorInfoResponseDto built
     * from getErrorInfo and getError. With 101 but no error info, as judged by
     * ValidationUtils.hasErrorInfo, nothing is delivered. Any other code goes through
     * checkResponse and must yield data with a non-null id. Example: a passing response with id 42
     * gives a TaskResult wrapping 42L.
     */
    private void handleSurveyResponse(BaseMicroServiceAddResponse response) {
        try {
            // A null response, for example when Gson returns null for an empty error body, throws
            // here and ends in the catch. Code 101 skips checkResponse and delivers
            // the error info together with the error text.
            if (response.getErrorCode() != null
                    && response.getErrorCode().equals(101)) {
                // Returning here leaves the listener without any result, even though progress has
                // already been hidden.
                if (!ValidationUtils.hasErrorInfo(response.getErrorInfo())) return;
                if (listener != null) {
                    TaskResult result =
                            new TaskResult(
                                    new ErrorInfoResponseDto(
                                            response.getErrorInfo(), response.getError()),
                                    requestCode);
                    listener.onResult(result);
                }
            } else {
                checkResponse(response);
                BaseMicroServiceAddResponseData responseData = response.getData();
                if (responseData == null) throw new ValidationException(name, "Data");
                Long id = responseData.getId();
                if (id == null) throw new ValidationException(name, "Details");
                // A missing listener exits early here, while the 101 branch uses an if; either way
                // nothing is sent.
                if (listener == null) return;
                TaskResult result = new TaskResult(id, requestCode);
                listener.onResult(result);
            }
        } catch (Exception ex) {
            // Exceptions from checkResponse, missing data or id, a null response or the listener
            // itself show the message in an error dialog. An EmptyResult follows, which is a
            // second result if the listener was the one that threw.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                listener.onResult(result);
            }
        }
    }
}
