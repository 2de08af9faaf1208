package app.bank;

import android.content.Context;

import app.api.BankApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.BankDTO;
import com.dalveno.generic.response.BankListResponse;
import com.dalveno.generic.response.BankListResponseData;
import com.dalveno.lovello.R;

import app.util.DialogUtils;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.ResultListener;
import app.task.TaskResult;

import java.util.List;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import app.validation.ValidationException;

/**
 * Fetches the bank list and reports it under requestCode. Every path ends in an onResult call,
 * with an EmptyResult when the request or validation fails.
 */
public class BankListTask extends BaseTask {

  // Derived from the base task's class name, not from this class.
  public static Integer requestCode = BaseTask.class.getName().hashCode();

  public BankListTask(Context context, ResultListener taskListener) {
    super(context, taskListener);
  }

  @Override
  public void start() {
    u_2 apiClient = ApiClientFactory.getClient(context);
    BankApi api = apiClient.b(BankApi.class);
    b_2<BankListResponse> apiCall = api.getBankList();
    // Loading is shown before the call is registered, and each callback hides it first, so the
    // indicator is gone before any dialog or listener work.
    showLoading();
    registerCall(apiCall);
    apiCall.p(new ApiCallback<BankListResponse>(context) {
      @Override
      public void onError(Throwable cause) {
        hideLoading();
        if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
      }

      @Override
      public void onSuccess(t_2<BankListResponse> response) {
        hideLoading();
        BankListResponse bankListResponse = response.a();
        handleResponse(bankListResponse);
      }
    });
  }

  /**
   * Any missing level (data, list) becomes an exception, so the single catch shows the error
   * dialog and sends an EmptyResult. An empty list passes through as a normal result.
   */
  private void handleResponse(BankListResponse response) {
    try {
      validateResponse(response);
      BankListResponseData data = response.getData();
      if (data == null) throw new ValidationException(errorContext, "List");
      List<BankDTO> list = data.getList();
      if (list == null) throw new ValidationException(errorContext, "Details");
      if (listener != null) listener.onResult(new TaskResult(list, requestCode));
    } catch (Exception exception) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
      if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
    }
  }
}
