package app.routeplan;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.response.DeleteSingleZaltaRoResponse;
import com.dalveno.generic.response.DeleteSingleZaltaRoResponseData;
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

/** Task Loader to delete a Tour Plan */
public class ZaltaRoDeleteLoader extends BaseTask {
  public static Integer loaderId = ZaltaRoDeleteLoader.class.getName().hashCode();

  public ZaltaRoDeleteLoader(Context context, ResultListener callback) {
    super(context, callback);
  }

  /**
   * Errors from the response check or the data check both end in a dialog plus EmptyResult under
   * the same result id.
   */
  private void handleResponse(DeleteSingleZaltaRoResponse response) {
    try {
      checkMicroServiceResponse(response);
      DeleteSingleZaltaRoResponseData data = response.getData();
      if (data == null) throw new ValidationException(errorSource, "Data");
      // The whole data object, not an id, is the success result; a null data block is reported as
      // an error instead.
      if (listener != null) listener.onResult(new TaskResult(data, loaderId));
    } catch (Exception exception) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
      if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), loaderId));
    }
  }

  /** Action to delete a tour plan */
  public void delete(Long id) {
    u_2 apiClient = ApiClientFactory.getMicroServiceClient(context);
    ApiService api = apiClient.b(ApiService.class);
    b_2<DeleteSingleZaltaRoResponse> call = api.deleteZaltaRo(id);
    showProgress();
    registerCall(call);
    call.p(
        new ApiCallback<DeleteSingleZaltaRoResponse>(context) {
          @Override
          public void onError(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
          }

          @Override
          public void onSuccess(t_2<DeleteSingleZaltaRoResponse> response) {
            hideProgress();
            handleResponse(response.a());
          }
        });
  }
}
