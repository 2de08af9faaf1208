/*
 * Approves or disapproves a tour plan and reports which of the two was requested. approve stores
 * the isApproved flag of the request in a field and enqueues the call. On success, handleResponse
 * checks the success flag from the server before delivering that stored flag.
 */
package app.routeplan;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ZaltaRoApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.lovello.R;

import app.api.ApiService;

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

/** Task to approve/disapprove Tour Plans */
public class ZaltaRoApproveLoader extends BaseTask {
  public static Integer loaderId = ZaltaRoApproveLoader.class.getName().hashCode();
  /**
   * Set by approve just before the request is enqueued and read when the response arrives; a
   * second approve call made before the first response comes back overwrites it.
   */
  private Boolean approved;

  public ZaltaRoApproveLoader(Context context, ResultListener callback) {
    super(context, callback);
  }

  private void handleResponse(BaseApproveResponse body) {
    try {
      // This loader uses checkResponse and a client from createApiService, not the microservice ones
      // the other loaders use.
      checkResponse(body);
      BaseApproveResponseData data = body.getData();
      if (data == null) {
        throw new ValidationException(name, "Data");
      }
      // A data object whose success flag is false is treated as a failure, which gives an error
      // dialog and an EmptyResult instead of the flag.
      if (!data.getSuccess()) {
        throw new ValidationException(name, "Details");
      }
      // The listener receives the approval flag that was requested, not a value taken from the
      // server response.
      if (listener != null) listener.onResult(new TaskResult(approved, loaderId));
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), loaderId));
    }
  }

  /** Action to approve/disapprove a tour plan */
  public void approve(ZaltaRoApproveDisapproveDTO approveRequest) {
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    ApiService api = apiClient.create(ApiService.class);
    // Captured before enqueue, so it is in place by the time either callback runs.
    approved = approveRequest.getIsApproved();
    Call<BaseApproveResponse> call = api.approveZaltaRo(approveRequest);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<BaseApproveResponse>(context) {
          @Override
          public void onFailure(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
          }

          @Override
          public void onSuccess(Response<BaseApproveResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}
