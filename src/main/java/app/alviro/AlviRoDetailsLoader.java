/*
 * Fetches the items of one retailer return by id and hands the details DTO to the listener. load
 * builds an authenticated client, shows progress and enqueues the request. On success the body
 * goes to handleResponse, and on failure an EmptyResult is delivered; progress is hidden first in
 * both cases.
 */
package app.alviro;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.AlviRoDetailsDTO;
import com.dalveno.generic.response.AlviRoDetailsResponse;
import com.dalveno.lovello.R;

import app.api.AlviRoService;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/** Loader class to load items of retailer return */
public class AlviRoDetailsLoader extends BaseTask {
  public static Integer loaderId = AlviRoDetailsLoader.class.getName().hashCode();

  public AlviRoDetailsLoader(Context context, ResultListener callback) {
    super(context, callback);
  }

  /**
   * Unlike the add and edit loaders, there is no null check on the details DTO, so whatever
   * getAlviRoDetailsDTO returns, null included, is delivered once checkResponse passes.
   */
  private void handleResponse(AlviRoDetailsResponse response) {
    try {
      checkResponse(response);
      AlviRoDetailsDTO result = response.getAlviRoDetailsDTO();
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

  /** Loads the details of a retailer return */
  public void load(long alviRoId) {
    Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
    AlviRoService api = apiClient.create(AlviRoService.class);
    Call<AlviRoDetailsResponse> call = api.getAlviRoDetails(alviRoId);
    // Progress is shown before the call is registered and enqueued, and each callback path hides
    // it before anything else runs.
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<AlviRoDetailsResponse>(context) {
          @Override
          public void onFailure(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
          }

          @Override
          public void onSuccess(Response<AlviRoDetailsResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}
