/*
 * Sends an attendance location update to the server and reports whether it was accepted.
 * updateAttendanceLocation builds the call, shows progress, registers the call and enqueues it,
 * and both callbacks hide progress first. onFailure yields an EmptyResult. A received body goes
 * through onAttendanceLocationUpdated, which either passes Boolean TRUE or shows an error dialog
 * and passes an EmptyResult, always under the same requestCode.
 */
package app.user;

import android.content.Context;

import app.api.UserApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.AttendanceLocationUpdateReqDTO;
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

public class AttendanceLocationLoader extends BaseTask {
  /**
   * Hash of the class name, used as the key the listener matches results on.
   */
  public static Integer requestCode = AttendanceLocationLoader.class.getName().hashCode();

  public AttendanceLocationLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Send service call to update attendance location
   */
  public void updateAttendanceLocation(AttendanceLocationUpdateReqDTO data) {
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    Call<BaseSuccessResponse> apiCall =
        apiClient.create(UserApi.class).updateAttendanceLocation(data);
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
            onAttendanceLocationUpdated(response.body());
          }
        });
  }

  /**
   * Manages the response after receiving response from service call when updating attendance
   * location
   */
  private void onAttendanceLocationUpdated(BaseSuccessResponse response) {
    try {
      checkResponse(response);
      BaseSuccessResponseData data = response.getData();
      if (data == null) throw new ValidationException(name, "Data");
      boolean success = data.getSuccess();
      // A false flag is treated as an error, so a successful TaskResult only ever carries TRUE;
      // callers can test for EmptyResult rather than the boolean's value.
      if (!success) throw new ValidationException(name, "Details");
      if (listener != null) {
        listener.onResult(new TaskResult(Boolean.valueOf(success), requestCode));
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), requestCode));
      }
    }
  }
}
