/*
 * Sends a new retailer return to the server and reports the id it gets back. add builds an
 * authenticated Retrofit client, shows progress, registers the call with addCall and enqueues it.
 * The callback hides progress and then either passes the body to handleResponse or, on failure,
 * delivers an EmptyResult. Every result goes to the listener tagged with loaderId.
 */
package app.alviro;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.AlviRoAddRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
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

import exception.ValidationException;

/** Loader class to add retailer's return */
public class AlviRoAddLoader extends BaseTask {
  /**
   * Derived from the hash of the class name, so each loader class puts its own tag on the
   * TaskResult values it delivers.
   */
  public static Integer loaderId = AlviRoAddLoader.class.getName().hashCode();

  public AlviRoAddLoader(Context context, ResultListener callback) {
    super(context, callback);
  }

  /**
   * Any exception, whether from checkResponse or from the missing-data check, is shown in an error
   * dialog with its message and then turned into an EmptyResult, so the listener hears back on
   * both paths.
   */
  private void handleResponse(BaseMicroServiceAddResponse body) {
    try {
      checkResponse(body);
      BaseMicroServiceAddResponseData data = body.getData();
      if (data == null) {
        throw new ValidationException(name, "Data");
      }
      if (listener != null) {
        listener.onResult(new TaskResult(data.getId(), loaderId));
      }
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), loaderId));
      }
    }
  }

  public void add(AlviRoAddRequest request) {
    Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
    AlviRoService api = apiClient.create(AlviRoService.class);
    Call<BaseMicroServiceAddResponse> call = api.addAlviRo(request);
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
