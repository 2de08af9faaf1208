/*
 * Loads the retailer returns that match a request and delivers the content list to the listener.
 * list enqueues an authenticated call. Its callback hides progress and passes the body to
 * handleResponse, or delivers an EmptyResult on failure.
 */
package app.alviro;

import android.content.Context;
import android.util.Log;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.AlviRoListRequest;
import com.dalveno.generic.response.AlviRoListResponse;
import com.dalveno.lovello.R;

import app.api.AlviRoService;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/** Loader class to load list of retailer return */
public class AlviRoListLoader extends BaseTask {
  public static Integer loaderId = AlviRoListLoader.class.getName().hashCode();

  public AlviRoListLoader(Context context, ResultListener callback) {
    super(context, callback);
  }

  private void handleResponse(AlviRoListResponse response) {
    try {
      checkResponse(response);
      // The raw, untyped list from the page content is passed on as it is; its size is only
      // logged. A null list or a missing data object raises an exception here, which lands in the
      // catch below, so the user sees an error dialog and the listener gets an EmptyResult.
      List result = response.getData().getContent();
      Log.d("asdCall", "" + result.size());
      if (listener != null) {
        listener.onResult(new TaskResult(result, loaderId));
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), loaderId));
      }
    }
  }

  /** Loads all Retailer returns */
  public void list(AlviRoListRequest request) {
    Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
    AlviRoService api = apiClient.create(AlviRoService.class);
    Call<AlviRoListResponse> call = api.getAlviRoList(request);
    // Progress goes up before the call is registered and enqueued, and both callbacks take it down
    // first.
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<AlviRoListResponse>(context) {
          @Override
          public void onFailure(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
          }

          @Override
          public void onSuccess(Response<AlviRoListResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}
