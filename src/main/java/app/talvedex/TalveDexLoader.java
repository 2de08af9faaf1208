/*
 * Requests the TalveDexService list with the active flag set and an optional expense type id, and
 * delivers the result to a ResultListener. The caller may set the expense type id, then calls
 * execute, which builds a SearchCriteriaDTO, shows progress, then registers and enqueues the call.
 * The callbacks hide progress and deliver either the content list or an EmptyResult, tagged with
 * requestId.
 */
package app.talvedex;

import android.content.Context;

import app.api.TalveDexService;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.TalveDexDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TalveDexListResponse;
import com.dalveno.generic.response.TalveDexListResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import exception.ValidationException;

/**
 * Loader class for {@link TalveDexDTO}
 */
public class TalveDexLoader extends BaseTask {
  /**
   * Tags each result; taken from the hash of the fully qualified class name.
   */
  public static Integer requestId = TalveDexLoader.class.getName().hashCode();
  /**
   * Stays null until setExpenseTypeId is called, and in that case it is sent as null in the
   * criteria.
   */
  private Long expenseTypeId;

  public TalveDexLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  // ---------------------------------- handle response ----------------------------------

  private void handleResponse(final TalveDexListResponse response) {
    try {
      checkResponse(response);
      TalveDexListResponseData data = response.getData();
      // Null data or content is reported as an error; an empty list is a valid result.
      if (data == null) throw new ValidationException(name, "Data");
      List<TalveDexDTO> list = data.getContent();
      if (list == null) throw new ValidationException(name, "List");
      if (listener != null) {
        listener.onResult(new TaskResult(list, requestId));
      }
    } catch (Exception ex) {
      // Errors from any of the checks above end in a dialog with the exception message and an
      // EmptyResult.
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), requestId));
      }
    }
  }

  /**
   * Takes effect only on the next execute, which reads the field when building criteria.
   */
  public void setExpenseTypeId(Long expenseTypeId) {
    this.expenseTypeId = expenseTypeId;
  }

  @Override
  public void execute() {
    // create api service
    Retrofit apiService = ApiClientFactory.createApiService(context);
    // criteria
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    // The active flag is always set, whatever the expense type.
    criteria.setActive(true);
    criteria.setExpenseTypeId(expenseTypeId);
    // call
    Call<TalveDexListResponse> call =
        apiService.create(TalveDexService.class).getList(criteria);
    // show progress
    showProgress();
    // execute
    addCall(call);
    call.enqueue(
        new ApiCallback<TalveDexListResponse>(context) {
          @Override
          public void onSuccess(final Response<TalveDexListResponse> response) {
            // stop progress
            hideProgress();
            // handle response
            handleResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            // stop progress
            hideProgress();
            // empty result
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
          }
        });
  }
}
