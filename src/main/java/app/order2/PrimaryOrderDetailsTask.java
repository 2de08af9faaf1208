/*
 * Loads one order's details by id and delivers its PrimaryOrderDTO to a ResultListener. Callers
 * set the id with setOrderId and then call execute(), which registers and enqueues the request.
 * onDetailsResponse unwraps the reply's data and then its order. A failed call gives the listener
 * an EmptyResult; a failed check gives an error dialog plus an EmptyResult, both tagged with
 * taskId.
 */
package app.order2;

import android.content.Context;

import app.api.PrimaryOrderApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.PrimaryOrderDetailsResponse;
import com.dalveno.generic.response.PrimaryOrderDetailsResponseData;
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

public class PrimaryOrderDetailsTask extends BaseTask {

  public static Integer taskId = PrimaryOrderDetailsTask.class.getName().hashCode();

  /**
   * Kept between calls, so a later execute() without a new setOrderId reloads the same order.
   */
  private Long orderId;

  public PrimaryOrderDetailsTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  public void setOrderId(Long orderId) {
    this.orderId = orderId;
  }

  @Override
  public void execute() {
    // Without an id, execute() returns silently: no request, no progress and no listener callback.
    if (orderId == null) return;
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    PrimaryOrderApi api = apiClient.create(PrimaryOrderApi.class);
    Call<PrimaryOrderDetailsResponse> call = api.getDetails(orderId);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<PrimaryOrderDetailsResponse>(context) {

          @Override
          public void onFailure(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
          }

          @Override
          public void onSuccess(Response<PrimaryOrderDetailsResponse> response) {
            hideProgress();
            onDetailsResponse(response.body());
          }
        });
  }

  private void onDetailsResponse(PrimaryOrderDetailsResponse aux) {
    try {
      checkResponse(aux);
      PrimaryOrderDetailsResponseData data = aux.getData();
      if (data == null) throw new ValidationException(name, "Data");
      PrimaryOrderDTO list = data.getPrimaryOrder();
      // A reply with data but no order is treated as an error, the same as missing data.
      if (list == null) throw new ValidationException(name, "Details");
      if (listener != null) {
        listener.onResult(new TaskResult(list, taskId));
      }
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), taskId));
      }
    }
  }
}
