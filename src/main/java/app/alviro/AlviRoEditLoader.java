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
import task.ResultListener;
import task.TaskResult;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import exception.ValidationException;

/** Loader class to edit retailer returns */
public class AlviRoEditLoader extends BaseTask {
  public static Integer loaderId = AlviRoEditLoader.class.getName().hashCode();

  public AlviRoEditLoader(Context context, ResultListener callback) {
    super(context, callback);
  }

  /**
   * Same handling as the add loader: success reports the id from the data block, and a missing
   * data block or a failed check shows a dialog and reports EmptyResult.
   */
  private void handleResponse(BaseMicroServiceAddResponse response) {
    try {
      checkMicroServiceResponse(response);
      BaseMicroServiceAddResponseData data = response.getData();
      if (data == null) {
        throw new ValidationException(errorSource, "Data");
      }
      if (listener != null) {
        // A null id is not rejected here.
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
    u_2 apiClient = ApiClientFactory.getMicroServiceClient(context);
    AlviRoService api = apiClient.b(AlviRoService.class);
    b_2<BaseMicroServiceAddResponse> call = api.editAlviRo(reatilerReturnDetails);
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
