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
import task.ResultListener;
import task.TaskResult;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import exception.ValidationException;

/** Task Loader to load tour plan add process */
public class ZaltaRoAddLoader extends BaseTask {
  public static Integer loaderId = ZaltaRoAddLoader.class.getName().hashCode();

  public ZaltaRoAddLoader(Context context, ResultListener callback) {
    super(context, callback);
  }

  /**
   * Success reports the new id as a Long; a failed check, missing data or missing id shows a
   * dialog and reports EmptyResult.
   */
  private void handleResponse(BaseMicroServiceAddResponse response) {
    try {
      checkMicroServiceResponse(response);
      BaseMicroServiceAddResponseData data = response.getData();
      if (data == null) {
        throw new ValidationException(errorSource, "Data");
      }
      Long result = data.getId();
      // Unlike the retailer return loaders, a missing id is an error here, reported with "Details"
      // rather than "Data".
      if (result == null) {
        throw new ValidationException(errorSource, "Details");
      }
      if (listener != null) listener.onResult(new TaskResult(result, loaderId));
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), loaderId));
    }
  }

  /** Action to add zaltaro */
  public void add(PjpTourRequest pjpTour) {
    // A null request returns before any request or progress, so the listener is never called for
    // it.
    if (pjpTour == null) {
      return;
    }
    u_2 apiClient = ApiClientFactory.getMicroServiceClient(context);
    ApiService api = apiClient.b(ApiService.class);
    b_2<BaseMicroServiceAddResponse> call = api.addZaltaRo(pjpTour);
    showProgress();
    registerCall(call);
    call.p(
        new ApiCallback<BaseMicroServiceAddResponse>(context) {
          @Override
          public void onError(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
          }

          @Override
          public void onSuccess(t_2<BaseMicroServiceAddResponse> response) {
            hideProgress();
            handleResponse(response.a());
          }
        });
  }
}
