/*
 * Submits a password change to the server and reports the outcome to the listener. changePassword
 * enqueues the request with progress shown and the call registered with the base task. The
 * callbacks hide progress and hand a received body to onPasswordChanged. Success is reported as
 * Boolean TRUE. onFailure, a failed checkResponse, missing data or a false success flag each end
 * as an EmptyResult, and the last three also show an error dialog.
 */
package app.user;

import android.content.Context;

import app.api.UserApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ChangePasswordDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import exception.ValidationException;

public class ChangePasswordLoader extends BaseTask {
  public static Integer requestCode = ChangePasswordLoader.class.getName().hashCode();

  public ChangePasswordLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Pass passwords to server
   */
  public void changePassword(ChangePasswordDTO data) {
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    Call<BaseSuccessResponse> apiCall = apiClient.create(UserApi.class).changePassword(data);
    showProgress();
    addCall(apiCall);
    apiCall.enqueue(
        new ApiCallback<BaseSuccessResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
          }

          @Override
          public void onSuccess(Response<BaseSuccessResponse> response) {
            hideProgress();
            onPasswordChanged(response.body());
          }
        });
  }

  private void onPasswordChanged(BaseSuccessResponse response) {
    try {
      checkResponse(response);
      BaseSuccessResponseData data = response.getData();
      if (data == null) throw new ValidationException(name, "Data");
      boolean success = data.getSuccess();
      // A false flag becomes a ValidationException, so a refused change goes through the same
      // dialog and EmptyResult path as a malformed response.
      if (!success) throw new ValidationException(name, "Details");
      if (listener != null) {
        listener.onResult(new TaskResult(Boolean.valueOf(success), requestCode));
      }
    } catch (Exception e) {
      // The dialog text is the exception's message, which may come from checkResponse or from a
      // ValidationException thrown above.
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), requestCode));
      }
    }
  }
}
