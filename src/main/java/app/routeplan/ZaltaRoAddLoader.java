/*
 * Creates a tour plan on the server from a PjpTourRequest and delivers the new id. add skips null
 * requests and then enqueues an authenticated call. A successful body goes through handleResponse,
 * and a failure yields an EmptyResult.
 */
package app.routeplan;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.PjpTourRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.lovello.R;

import app.api.ApiService;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

/** Task Loader to load tour plan add process */
public class ZaltaRoAddLoader extends BaseTask {
  public static Integer loaderId = ZaltaRoAddLoader.class.getName().hashCode();

  public ZaltaRoAddLoader(Context context, ResultListener callback) {
    super(context, callback);
  }

  /**
   * Stricter than the alviro add loader: a missing data object and a null id both become
   * ValidationExceptions, so a delivered success result always carries a non-null Long. Either
   * case shows an error dialog with the exception's message before the listener gets an
   * EmptyResult.
   */
  private void handleResponse(BaseMicroServiceAddResponse response) {
    try {
      checkResponse(response);
      BaseMicroServiceAddResponseData data = response.getData();
      if (data == null) {
        throw new ValidationException(name, "Data");
      }
      Long result = data.getId();
      if (result == null) {
        throw new ValidationException(name, "Details");
      }
      if (listener != null) listener.onResult(new TaskResult(result, loaderId));
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), loaderId));
    }
  }

  /** Action to add zaltaro */
  public void add(PjpTourRequest pjpTour) {
    // A null request returns silently, with no progress, no call and no listener notification.
    if (pjpTour == null) {
      return;
    }
    Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
    ApiService api = apiClient.create(ApiService.class);
    Call<BaseMicroServiceAddResponse> call = api.addZaltaRo(pjpTour);
    // Progress is shown before the call is registered and enqueued, and both callbacks hide it
    // first.
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<BaseMicroServiceAddResponse>(context) {
          @Override
          public void onFailure(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
          }

          @Override
          public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}
