/*
 * Sends an approve-or-disapprove request for an order and reports the outcome to a ResultListener.
 * approve() builds the API client, registers the call with addCall and enqueues it. The callback
 * hands the body to onApproveResponse, which checks it and wraps the data together with the
 * approved flag in an OrderApproveCustomResponse. Every path after enqueue ends with the listener,
 * when one is set, receiving either that wrapper or an EmptyResult, tagged with taskId.
 */
package app.order2;

import android.content.Context;

import app.api.PrimaryOrderApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.OrderApproveResponseData;
import com.dalveno.generic.response.customResponse.OrderApproveCustomResponse;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import exception.ValidationException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class OrderApproveTask extends BaseTask {

  /**
   * Hash of the class name; every TaskResult from this class carries it, so a listener can tell
   * which task answered.
   */
  public static Integer taskId = OrderApproveTask.class.getName().hashCode();

  /**
   * Never sent to the server, only copied into the result. It is read when the response arrives,
   * so setApproved must run before then, normally before approve().
   */
  private boolean approved;

  public OrderApproveTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  public void approve(ApproveDisapproveDTO dto) {
    // A null DTO returns at once: no request, no progress indicator and no listener callback.
    if (dto == null) return;
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    PrimaryOrderApi api = apiClient.create(PrimaryOrderApi.class);
    Call<OrderApproveResponse> call = api.approveDisapprove(dto);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<OrderApproveResponse>(context) {

          @Override
          public void onFailure(Throwable throwable) {
            // Call failure: the listener gets an EmptyResult, and this override shows no dialog
            // itself.
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
          }

          @Override
          public void onSuccess(Response<OrderApproveResponse> response) {
            hideProgress();
            onApproveResponse(response.body());
          }
        });
  }

  private void onApproveResponse(OrderApproveResponse aux) {
    try {
      // Any exception from checkResponse or from the checks below lands in the catch. That
      // includes a NullPointerException when the body was null and checkResponse let it pass. The
      // catch shows an error dialog and then delivers an EmptyResult.
      checkResponse(aux);
      OrderApproveResponseData data = aux.getData();
      if (data == null) throw new ValidationException(name, "Data");
      OrderApproveCustomResponse customData = new OrderApproveCustomResponse();
      customData.setData(data);
      // Lets the listener tell an approval from a disapproval within the same result type.
      customData.setApproved(approved);
      if (listener != null) {
        listener.onResult(new TaskResult(customData, taskId));
      }
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), taskId));
      }
    }
  }

  public void setApproved(boolean approved) {
    this.approved = approved;
  }
}
