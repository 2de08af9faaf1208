/*
 * Points the user's profile picture at an image ID and stores the resulting image URL.
 * updateProfilePicture wraps the ID in a SearchCriteriaDTO and enqueues the call with progress
 * shown. The callback hides progress and passes the body to onProfilePictureUpdated. On success
 * the returned URL is saved through AppSessionHelper and then sent to the listener as a String.
 * Any failure sends an EmptyResult instead, with an error dialog when the body was received but
 * rejected.
 */
package app.user;

import android.content.Context;

import app.api.UserApi;
import app.common.ApiClientFactory;
import app.common.AppSessionHelper;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserUpdateProfilePictureResponse;
import com.dalveno.generic.response.UserUpdateProfilePictureResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;
import util.ValidationUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import exception.ValidationException;

public class ProfilePictureLoader extends BaseTask {
  public static Integer requestCode = ProfilePictureLoader.class.getName().hashCode();

  public ProfilePictureLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Start service call to update profile picture
   *
   * @param id Image ID
   */
  public void updateProfilePicture(Long id) {
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    UserApi api = apiClient.create(UserApi.class);
    SearchCriteriaDTO data = new SearchCriteriaDTO();
    data.setId(id);
    Call<UserUpdateProfilePictureResponse> apiCall = api.updateProfilePicture(data);
    showProgress();
    addCall(apiCall);
    apiCall.enqueue(
        new ApiCallback<UserUpdateProfilePictureResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
          }

          @Override
          public void onSuccess(Response<UserUpdateProfilePictureResponse> response) {
            hideProgress();
            onProfilePictureUpdated(response.body());
          }
        });
  }

  /**
   * Manages response after service call to update profile picture
   */
  private void onProfilePictureUpdated(UserUpdateProfilePictureResponse response) {
    try {
      checkResponse(response);
      UserUpdateProfilePictureResponseData data = response.getData();
      if (data == null) throw new ValidationException(name, "Data");
      String url = data.getProfileImageUrl();
      // A URL that ValidationUtils.isEmpty flags is rejected before anything is saved, so the
      // stored session URL is only overwritten with a value that passed this check.
      if (ValidationUtils.isEmpty(url)) throw new ValidationException(name, "Details");
      /* Save profile image url */
      AppSessionHelper.saveProfileImageUrl(context, url);
      // The URL is saved before the listener runs, so a listener reading the session sees the new
      // value.
      if (listener != null) {
        listener.onResult(new TaskResult(url, requestCode));
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), requestCode));
      }
    }
  }
}
