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
import task.ResultListener;
import task.TaskResult;

import java.util.List;

import mc.b_2;
import mc.t_2;
import mc.u_2;

/** Loader class to load list of retailer return */
public class AlviRoListLoader extends BaseTask {
  public static Integer loaderId = AlviRoListLoader.class.getName().hashCode();

  public AlviRoListLoader(Context context, ResultListener callback) {
    super(context, callback);
  }

  /**
   * Any exception, including a missing data block, is caught: the error dialog shows its message
   * and the listener gets EmptyResult.
   */
  private void handleResponse(AlviRoListResponse response) {
    try {
      checkMicroServiceResponse(response);
      // The raw content list is passed on unchanged, so an empty list reaches the listener as a
      // normal result.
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
    u_2 apiClient = ApiClientFactory.getMicroServiceClient(context);
    AlviRoService api = apiClient.b(AlviRoService.class);
    b_2<AlviRoListResponse> call = api.getAlviRoList(request);
    showProgress();
    registerCall(call);
    call.p(
        new ApiCallback<AlviRoListResponse>(context) {
          @Override
          public void onError(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
          }

          @Override
          public void onSuccess(t_2<AlviRoListResponse> response) {
            hideProgress();
            handleResponse(response.a());
          }
        });
  }
}
