package app.bank;

import android.content.Context;

import app.api.ItemsChangedListener;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.OrganizationBankAccountDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationBankAccountListResponse;
import com.dalveno.generic.response.OrganizationBankAccountListResponseData;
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
 * Loads active bank accounts, optionally narrowed by distributorId and productLineId. Set both
 * fields before start(), because they are read only while the request is being built.
 */
public class BankAccountListTask extends BaseTask {

  public static Integer requestCode = BankAccountListTask.class.getName().hashCode();

  public Long distributorId;
  public Long productLineId;

  public BankAccountListTask(Context context, ResultListener taskListener) {
    super(context, taskListener);
  }

  @Override
  public void start() {
    u_2 apiClient = ApiClientFactory.getClient(context);
    ItemsChangedListener api = apiClient.b(ItemsChangedListener.class);
    SearchCriteriaDTO dto = new SearchCriteriaDTO();
    // Null ids are left unset, so the criteria carry only the ids that were given.
    if (distributorId != null) dto.setDistributorId(distributorId);
    if (productLineId != null) dto.setProductLineId(productLineId);
    // The search is always restricted to active accounts, and no field allows inactive ones.
    dto.setActive(true);
    b_2<OrganizationBankAccountListResponse> apiCall = api.getBankAccountList(dto);
    showLoading();
    registerCall(apiCall);
    apiCall.p(new ApiCallback<OrganizationBankAccountListResponse>(context) {
      @Override
      public void onError(Throwable cause) {
        hideLoading();
        if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
      }

      @Override
      public void onSuccess(t_2<OrganizationBankAccountListResponse> response) {
        hideLoading();
        OrganizationBankAccountListResponse bankAccountListResponse = response.a();
        handleResponse(bankAccountListResponse);
      }
    });
  }

  private void handleResponse(OrganizationBankAccountListResponse response) {
    try {
      validateResponse(response);
      OrganizationBankAccountListResponseData data = response.getData();
      if (data == null) throw new ValidationException(errorContext, "List");
      List<OrganizationBankAccountDTO> list = data.getContent();
      if (list == null) throw new ValidationException(errorContext, "Details");
      // An empty list still counts as success. The user sees a notice that there is no bank
      // account, and the listener still gets the empty list rather than an EmptyResult.
      if (list.size() == 0)
        showMessage(R.string.dialog_title_success, R.string.payment_no_bank_account);
      if (listener != null) listener.onResult(new TaskResult(list, requestCode));
    } catch (Exception exception) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
      if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
    }
  }
}
