/*
 * Fetches the full bank list with no search criteria and passes it to the result listener. execute
 * shows progress, registers the call with the base task and enqueues it. The callback hides
 * progress and hands the body to handleResponse. A null data object or list shows an error dialog
 * with the exception message, and the listener gets an EmptyResult. Transport failures also give
 * an EmptyResult.
 */
package app.bank;

import android.content.Context;

import app.api.BankApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.BankDTO;
import com.dalveno.generic.response.BankListResponse;
import com.dalveno.generic.response.BankListResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

public class BankListTask extends BaseTask {

  // Derived from the base task's class name, not from this class.
  public static Integer requestCode = BaseTask.class.getName().hashCode();

  public BankListTask(Context context, ResultListener taskListener) {
    super(context, taskListener);
  }

  @Override
  public void execute() {
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    BankApi api = apiClient.create(BankApi.class);
    // listBanks takes no arguments, so the request does not depend on any task state.
    Call<BankListResponse> apiCall = api.listBanks();
    showProgress();
    addCall(apiCall);
    apiCall.enqueue(new ApiCallback<BankListResponse>(context) {
      @Override
      public void onFailure(Throwable cause) {
        hideProgress();
        if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
      }

      @Override
      public void onSuccess(Response<BankListResponse> response) {
        hideProgress();
        BankListResponse bankListResponse = response.body();
        handleResponse(bankListResponse);
      }
    });
  }

  private void handleResponse(BankListResponse response) {
    try {
      checkResponse(response);
      BankListResponseData data = response.getData();
      if (data == null) throw new ValidationException(name, "List");
      // This response exposes its entries through getList rather than getContent.
      List<BankDTO> list = data.getList();
      if (list == null) throw new ValidationException(name, "Details");
      // An empty list is passed on as a normal result; only a null list is rejected.
      if (listener != null) listener.onResult(new TaskResult(list, requestCode));
    } catch (Exception exception) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
      if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
    }
  }
}
