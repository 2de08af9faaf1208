/*
 * Loads a list of SubordinateListDto entries through listSubordinateUsers and hands it to the
 * listener. execute builds its client with createAuthenticatedService, sends blank search
 * criteria, and runs the usual sequence of showProgress, addCall and enqueue. onUserListLoaded
 * unwraps data and content and passes the list on. A failure at any step ends as an EmptyResult,
 * with an error dialog when a body was received but rejected.
 */
package app.user;

import android.content.Context;

import app.api.UserApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.microservice.SubordinateListDto;
import com.dalveno.generic.response.UserListResponse;
import com.dalveno.generic.response.UserListResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import exception.ValidationException;

public class UserListLoader extends BaseTask {
  public static Integer requestCode = UserListLoader.class.getName().hashCode();

  public UserListLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  @Override
  public void execute() {
    // Uses createAuthenticatedService, where ReturnReasonLoader and several other loaders use
    // createApiService.
    Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
    // No fields are set, so the request carries the DTO's default criteria.
    SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
    Call<UserListResponse> apiCall =
        apiClient.create(UserApi.class).listSubordinateUsers(searchCriteriaDTO);
    showProgress();
    addCall(apiCall);
    apiCall.enqueue(
        new ApiCallback<UserListResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
          }

          @Override
          public void onSuccess(Response<UserListResponse> response) {
            hideProgress();
            onUserListLoaded(response.body());
          }
        });
  }

  private void onUserListLoaded(UserListResponse response) {
    try {
      checkResponse(response);
      UserListResponseData data = response.getData();
      if (data == null) throw new ValidationException(name, "Data");
      List<SubordinateListDto> list = data.getContent();
      // An empty list is a valid result and reaches the listener; only a null list is rejected.
      if (list == null) throw new ValidationException(name, "List");
      if (listener != null) {
        listener.onResult(new TaskResult(list, requestCode));
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), requestCode));
      }
    }
  }
}
