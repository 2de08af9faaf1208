/*
 * Sends one bulk approval request through the expense-claim service and reports the outcome to the
 * result listener. approveBulk stores the DTO's approval flag, builds the call, shows progress and
 * registers the call with the base task before enqueuing it. The callback hides progress and hands
 * the body to handleResponse. Results carry requestCode: the stored flag on success, an
 * EmptyResult on transport failure or failed validation.
 */
package app.approval;

import android.content.Context;

import service.ExpenseClaimService;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.BulkApprovalDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.lovello.R;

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

public class BulkApprovalTask extends BaseTask {

  /**
   * Hashes this class's name so a shared listener can tell this task's results from those of other
   * tasks.
   */
  public static Integer requestCode = BulkApprovalTask.class.getName().hashCode();
  private Boolean isApproved;

  public BulkApprovalTask(Context context, ResultListener taskListener) {
    super(context, taskListener);
  }

  public void approveBulk(BulkApprovalDTO dto) {
    // A null DTO returns before any progress is shown, and the listener is not called.
    if (dto == null) return;
    // Kept in a field because handleResponse reports this flag rather than anything read from the
    // response; each approveBulk call overwrites it.
    isApproved = dto.getIsApproved();
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    ExpenseClaimService api = apiClient.create(ExpenseClaimService.class);
    Call<BaseApproveResponse> apiCall = api.bulkApprove(dto);
    showProgress();
    addCall(apiCall);
    apiCall.enqueue(new ApiCallback<BaseApproveResponse>(context) {
      @Override
      public void onFailure(Throwable cause) {
        hideProgress();
        if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
      }

      @Override
      public void onSuccess(Response<BaseApproveResponse> response) {
        hideProgress();
        BaseApproveResponse approveResponse = response.body();
        handleResponse(approveResponse);
      }
    });
  }

  private void handleResponse(BaseApproveResponse response) {
    try {
      checkResponse(response);

      BaseApproveResponseData data = response.getData();
      if (data == null) throw new ValidationException(name, "Data");
      // A response whose data reports no success takes the same error path as missing data: an
      // error dialog, then an EmptyResult.
      if (!data.getSuccess()) throw new ValidationException(name, "Details");
      // The listener receives the flag that was sent, which tells it whether this was an approval
      // or a rejection.
      if (listener != null) listener.onResult(new TaskResult(isApproved, requestCode));
    } catch (Exception exception) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
      if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
    }
  }
}
