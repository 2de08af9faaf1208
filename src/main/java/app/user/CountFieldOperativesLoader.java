/*
 * Asks the server for a field operative count and delivers it as an Integer. execute overrides the
 * base task's entry point and enqueues the request between showProgress and the callback's
 * hideProgress. onCountLoaded passes the count on. When the response fails its checks, it shows an
 * error dialog and sends an EmptyResult.
 */
package app.user;

import android.content.Context;

import app.api.UserApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.response.CountFieldOperativesResponse;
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

public class CountFieldOperativesLoader extends BaseTask {
  public static Integer requestCode = CountFieldOperativesLoader.class.getName().hashCode();

  public CountFieldOperativesLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  @Override
  public void execute() {
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    Call<CountFieldOperativesResponse> apiCall =
        apiClient.create(UserApi.class).countFieldOperatives();
    showProgress();
    addCall(apiCall);
    apiCall.enqueue(
        new ApiCallback<CountFieldOperativesResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
          }

          @Override
          public void onSuccess(Response<CountFieldOperativesResponse> response) {
            hideProgress();
            onCountLoaded(response.body());
          }
        });
  }

  private void onCountLoaded(CountFieldOperativesResponse response) {
    try {
      checkResponse(response);
      // There is no separate null check on data here; a null data object throws a
      // NullPointerException on this line, which the catch turns into the error dialog and
      // EmptyResult.
      Integer count = response.getData().getCount();
      // A zero count is a valid result; only a null count is rejected.
      if (count == null) throw new ValidationException(name, "List");
      if (listener != null) {
        listener.onResult(new TaskResult(count, requestCode));
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), requestCode));
      }
    }
  }
}
