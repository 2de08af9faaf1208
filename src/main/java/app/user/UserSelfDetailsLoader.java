/*
 * Fetches self user details through getSelfUserDetails and passes the whole response data object
 * to the listener. execute enqueues the call on a client from createAuthenticatedService, and
 * progress stays shown until either callback fires. onUserSelfDetailsLoaded checks the response
 * and requires non-null data. Any failure yields an EmptyResult, with an error dialog when a body
 * was received but rejected.
 */
package app.user;

import android.content.Context;

import app.api.UserApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.response.UserSelfDetailsResponse;
import com.dalveno.generic.response.UserSelfDetailsResponseData;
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

public class UserSelfDetailsLoader extends BaseTask {
  public static Integer requestCode = UserSelfDetailsLoader.class.getName().hashCode();

  public UserSelfDetailsLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  @Override
  public void execute() {
    Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
    Call<UserSelfDetailsResponse> apiCall =
        apiClient.create(UserApi.class).getSelfUserDetails();
    showProgress();
    addCall(apiCall);
    apiCall.enqueue(
        new ApiCallback<UserSelfDetailsResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
          }

          @Override
          public void onSuccess(Response<UserSelfDetailsResponse> response) {
            hideProgress();
            onUserSelfDetailsLoaded(response.body());
          }
        });
  }

  private void onUserSelfDetailsLoaded(UserSelfDetailsResponse response) {
    try {
      checkResponse(response);
      UserSelfDetailsResponseData data = response.getData();
      // Only the presence of data is checked; its fields are passed on unvalidated, so listeners
      // must handle missing fields themselves.
      if (data == null) throw new ValidationException(name, "Data");
      if (listener != null) {
        // The result is the UserSelfDetailsResponseData itself, not an unwrapped DTO like the one
        // UserSelfLoader delivers.
        listener.onResult(new TaskResult(data, requestCode));
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), requestCode));
      }
    }
  }
}
