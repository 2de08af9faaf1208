package app.approval;

import android.content.Context;

import app.api.PhotoCaptureManager;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.BulkApprovalDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.lovello.R;

import app.util.DialogUtils;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.ResultListener;
import app.task.TaskResult;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import app.validation.ValidationException;

public class BulkApprovalTask extends BaseTask {

  public static Integer requestCode = BulkApprovalTask.class.getName().hashCode();
  /**
   * Taken from the DTO when the request is sent and returned as the success result, so the
   * listener can tell which action succeeded.
   */
  private Boolean isApproved;

  public BulkApprovalTask(Context context, ResultListener taskListener) {
    super(context, taskListener);
  }

  public void approveBulk(BulkApprovalDTO dto) {
    // A null DTO sends no request and never calls the listener, so a caller waiting for a result
    // gets none.
    if (dto == null) return;
    isApproved = dto.getIsApproved();
    u_2 apiClient = ApiClientFactory.getClient(context);
    PhotoCaptureManager api = apiClient.b(PhotoCaptureManager.class);
    b_2<BaseApproveResponse> apiCall = api.bulkApprove(dto);
    showLoading();
    registerCall(apiCall);
    apiCall.p(new ApiCallback<BaseApproveResponse>(context) {
      @Override
      public void onError(Throwable cause) {
        hideLoading();
        if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
      }

      @Override
      public void onSuccess(t_2<BaseApproveResponse> response) {
        hideLoading();
        BaseApproveResponse approveResponse = response.a();
        handleResponse(approveResponse);
      }
    });
  }

  private void handleResponse(BaseApproveResponse response) {
    try {
      validateResponse(response);

      BaseApproveResponseData data = response.getData();
      if (data == null) throw new ValidationException(errorContext, "Data");
      // The server can return data that reports failure. That case is handled like missing data,
      // with an error dialog and an EmptyResult.
      if (!data.getSuccess()) throw new ValidationException(errorContext, "Details");
      // The result holds only the flag taken from the request, not anything from the response.
      if (listener != null) listener.onResult(new TaskResult(isApproved, requestCode));
    } catch (Exception exception) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
      if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
    }
  }
}
