/*
 * Fetches the self user record and delivers it to the listener as a UserDTO. execute builds a
 * client with createApiService, enqueues getSelfUser and keeps progress shown until a callback
 * runs. onUserSelfLoaded unwraps data and then the user. If either is null, it shows an error
 * dialog and sends an EmptyResult. onFailure sends an EmptyResult as well.
 */
package app.user;

import android.content.Context;

import app.api.UserApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.UserSelfResponse;
import com.dalveno.generic.response.UserSelfResponseData;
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

public class UserSelfLoader extends BaseTask {
  public static Integer requestCode = UserSelfLoader.class.getName().hashCode();

  public UserSelfLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  @Override
  public void execute() {
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    // getSelfUser is a separate endpoint from getSelfUserDetails, and here it is sent through
    // createApiService rather than the authenticated client.
    Call<UserSelfResponse> apiCall = apiClient.create(UserApi.class).getSelfUser();
    showProgress();
    addCall(apiCall);
    apiCall.enqueue(
        new ApiCallback<UserSelfResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
          }

          @Override
          public void onSuccess(Response<UserSelfResponse> response) {
            hideProgress();
            onUserSelfLoaded(response.body());
          }
        });
  }

  private void onUserSelfLoaded(UserSelfResponse response) {
    try {
      checkResponse(response);
      UserSelfResponseData data = response.getData();
      if (data == null) throw new ValidationException(name, "Data");
      UserDTO userDTO = data.getUser();
      // The user object is required, so a response with data but no user is rejected the same way
      // as one with no data.
      if (userDTO == null) throw new ValidationException(name, "Details");
      if (listener != null) {
        listener.onResult(new TaskResult(userDTO, requestCode));
      }
    } catch (Exception e) {
      // Any exception raised in the try block, including one from checkResponse, is shown with its
      // message and answered with an EmptyResult under this class's requestCode.
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), requestCode));
      }
    }
  }
}
