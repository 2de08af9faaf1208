/*
 * Submits changes to an existing retailer return and reports the id the server returns. edit
 * follows the same steps as the add loader: an authenticated client, progress, addCall and
 * enqueue. It then runs handleResponse on success or delivers an EmptyResult on failure.
 */
package app.alviro;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.AlviRoEditRequest;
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

/** Loader class to edit retailer returns */
public class AlviRoEditLoader extends BaseTask {
  public static Integer loaderId = AlviRoEditLoader.class.getName().hashCode();

  public AlviRoEditLoader(Context context, ResultListener callback) {
    super(context, callback);
  }

  /**
   * A response with no data object is turned into a ValidationException, so it takes the same
   * error path as a failed checkResponse: dialog first, then EmptyResult. When data exists, its id
   * is delivered even if that id is null, because only the data object is checked.
   */
  private void handleResponse(BaseMicroServiceAddResponse response) {
    try {
      checkResponse(response);
      BaseMicroServiceAddResponseData data = response.getData();
      if (data == null) {
        throw new ValidationException(name, "Data");
      }
      if (listener != null) {
        listener.onResult(new TaskResult(data.getId(), loaderId));
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), loaderId));
      }
    }
  }

  /** Edits a retailer return */
  public void edit(AlviRoEditRequest reatilerReturnDetails) {
    Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
    AlviRoService api = apiClient.create(AlviRoService.class);
    Call<BaseMicroServiceAddResponse> call = api.editAlviRo(reatilerReturnDetails);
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
            // hideProgress runs before handleResponse, so it is called whether the body is then
            // accepted or rejected.
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}
