/*
 * Fetches the active organization bank accounts, optionally limited by distributor and product
 * line IDs set on the public fields before execute. The request goes through the
 * ItemsChangedListener API interface. After registration with the base task, the callback hides
 * progress and passes the body to handleResponse. Missing data or content shows an error dialog
 * and gives the listener an EmptyResult. An empty list still counts as success: a notice is shown
 * and the empty list is passed on.
 */
package app.bank;

import android.content.Context;

import app.api.ItemsChangedListener;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.OrganizationBankAccountDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationBankAccountListResponse;
import com.dalveno.generic.response.OrganizationBankAccountListResponseData;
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

public class BankAccountListTask extends BaseTask {

  public static Integer requestCode = BankAccountListTask.class.getName().hashCode();

  /**
   * Public and read only while execute builds the criteria. A null value leaves that criterion
   * unset, so it does not narrow the search.
   */
  public Long distributorId;
  public Long productLineId;

  public BankAccountListTask(Context context, ResultListener taskListener) {
    super(context, taskListener);
  }

  @Override
  public void execute() {
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    ItemsChangedListener api = apiClient.create(ItemsChangedListener.class);
    SearchCriteriaDTO dto = new SearchCriteriaDTO();
    if (distributorId != null) dto.setDistributorId(distributorId);
    if (productLineId != null) dto.setProductLineId(productLineId);
    // Only active accounts are requested, whatever IDs are given.
    dto.setActive(true);
    Call<OrganizationBankAccountListResponse> apiCall = api.getBankAccountList(dto);
    showProgress();
    addCall(apiCall);
    apiCall.enqueue(new ApiCallback<OrganizationBankAccountListResponse>(context) {
      @Override
      public void onFailure(Throwable cause) {
        hideProgress();
        if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
      }

      @Override
      public void onSuccess(Response<OrganizationBankAccountListResponse> response) {
        hideProgress();
        OrganizationBankAccountListResponse bankAccountListResponse = response.body();
        handleResponse(bankAccountListResponse);
      }
    });
  }

  private void handleResponse(OrganizationBankAccountListResponse response) {
    try {
      checkResponse(response);
      OrganizationBankAccountListResponseData data = response.getData();
      // The second argument is a label that names which check failed.
      if (data == null) throw new ValidationException(name, "List");
      List<OrganizationBankAccountDTO> list = data.getContent();
      if (list == null) throw new ValidationException(name, "Details");
      // An empty list shows a success-titled notice about having no bank account, then still
      // reaches the listener. The caller gets an empty list, not an EmptyResult.
      if (list.size() == 0)
        showDialog(R.string.dialog_title_success, R.string.payment_no_bank_account);
      // Runs after the notice is requested, so the caller is notified whether or not the list is
      // empty.
      if (listener != null) listener.onResult(new TaskResult(list, requestCode));
    } catch (Exception exception) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
      if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
    }
  }
}
