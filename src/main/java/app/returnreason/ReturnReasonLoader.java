/*
 * Fetches the list of return reasons from the server and hands it to the result listener under
 * this class's requestCode. loadReturnReasons builds the call, shows progress, registers the call
 * with the base task and enqueues it. The callback hides progress and routes the body to
 * onReturnReasonsLoaded. The listener gets a TaskResult holding the reason list on success, or an
 * EmptyResult after onFailure or a failed check; a rejected body also raises an error dialog.
 */
package app.returnreason;

import android.content.Context;

import app.api.ReturnReasonService;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ReturnReasonDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ReturnReasonListResponse;
import com.dalveno.generic.response.ReturnReasonListResponseData;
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
 * Loads the return reason list from the API
 */
public class ReturnReasonLoader extends BaseTask {
  /**
   * Derived from the class name so that a listener shared by several loaders can tell which one
   * produced a TaskResult.
   */
  public static Integer requestCode = ReturnReasonLoader.class.getName().hashCode();

  public ReturnReasonLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  public void loadReturnReasons(boolean activeOnly) {
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
    // The criteria always carry active set to TRUE; activeOnly only decides which endpoint is
    // called.
    searchCriteriaDTO.setActive(Boolean.TRUE);
    ReturnReasonService service = apiClient.create(ReturnReasonService.class);
    Call<ReturnReasonListResponse> apiCall =
        activeOnly ? service.listActive(searchCriteriaDTO) : service.listAll(searchCriteriaDTO);
    showProgress();
    // Registered with the base task before enqueue, so the task holds the call from the moment it
    // is in flight.
    addCall(apiCall);
    apiCall.enqueue(
        new ApiCallback<ReturnReasonListResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
          }

          @Override
          public void onSuccess(Response<ReturnReasonListResponse> response) {
            hideProgress();
            onReturnReasonsLoaded(response.body());
          }
        });
  }

  private void onReturnReasonsLoaded(ReturnReasonListResponse response) {
    try {
      checkResponse(response);
      ReturnReasonListResponseData data = response.getData();
      // Missing data or missing content jumps to the catch; an empty but non-null list is passed
      // on as a valid result.
      if (data == null) throw new ValidationException(name, "Data");
      List<ReturnReasonDTO> list = data.getContent();
      if (list == null) throw new ValidationException(name, "List");
      if (listener != null) listener.onResult(new TaskResult(list, requestCode));
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), requestCode));
      }
    }
  }
}
