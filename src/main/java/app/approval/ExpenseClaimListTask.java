/*
 * Loads active expense claims sorted by date, optionally narrowed by a filter passed in earlier
 * through setFilter. execute builds search criteria, shows progress, and registers and enqueues
 * the call. The callback hides progress and passes the body to handleResponse, which checks the
 * data and its content before giving the claim list to the listener. Transport failures give the
 * listener an EmptyResult under the same requestCode. Validation errors also show an error dialog
 * with the exception message.
 */
package app.approval;

import android.content.Context;

import service.ExpenseClaimService;
import app.dalveno.criteria.IdRangeNameDateCriteria;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseClaimListResponse;
import com.dalveno.generic.response.ExpenseClaimListResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;
import util.DateUtils;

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

public class ExpenseClaimListTask extends BaseTask {

  public static Integer requestCode = ExpenseClaimListTask.class.getName().hashCode();

  /**
   * Read only when execute runs, so setFilter must come first. While it is null, the request
   * carries only the active flag and the sort key.
   */
  private IdRangeNameDateCriteria filter;

  public ExpenseClaimListTask(Context context, ResultListener taskListener) {
    super(context, taskListener);
  }

  @Override
  public void execute() {
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    ExpenseClaimService api = apiClient.create(ExpenseClaimService.class);
    // Active is set for every request, filtered or not.
    SearchCriteriaDTO dto = new SearchCriteriaDTO();
    dto.setActive(true);
    if (filter != null) {
      dto.setUserId(filter.getUserId());
      dto.setNotUserId(filter.getNotUserId());
      dto.setApproveFilter(filter.getApproveFilter());
      // Both bounds come from the same filter date, so the query spans one calendar day. A date at
      // midday asks for claims from the start of that day through its end.
      dto.setFromDate(DateUtils.formatDate(DateUtils.startOfDay(filter.getDate())));
      dto.setToDate(
          DateUtils.formatDate(DateUtils.endOfDay(filter.getDate())));
    }
    // Sorting by date is applied whether or not a filter is present.
    dto.setSortBy("date");
    Call<ExpenseClaimListResponse> apiCall = api.getExpenseClaimList(dto);
    showProgress();
    addCall(apiCall);
    apiCall.enqueue(new ApiCallback<ExpenseClaimListResponse>(context) {
      @Override
      public void onFailure(Throwable cause) {
        hideProgress();
        if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
      }

      @Override
      public void onSuccess(Response<ExpenseClaimListResponse> response) {
        hideProgress();
        ExpenseClaimListResponse expeneClaimListResponse = response.body();
        handleResponse(expeneClaimListResponse);
      }
    });
  }

  private void handleResponse(ExpenseClaimListResponse response) {
    try {
      checkResponse(response);
      ExpenseClaimListResponseData data = response.getData();
      if (data == null) throw new ValidationException(name, "Data");
      List<ExpenseClaimDTO> list = data.getContent();
      // Only a null list counts as an error. An empty list goes to the listener as a normal
      // result.
      if (list == null) throw new ValidationException(name, "List");
      if (listener != null) listener.onResult(new TaskResult(list, requestCode));
    } catch (Exception exception) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
      if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
    }
  }

  /**
   * Replaces any earlier filter; passing null clears it for the next execute.
   */
  public void setFilter(IdRangeNameDateCriteria filter) {
    this.filter = filter;
  }
}
