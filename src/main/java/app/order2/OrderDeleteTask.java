/*
 * Deletes an order by id on the server and reports back to a ResultListener. delete() registers
 * the call with addCall and enqueues it. On success onDeleteResponse checks the reply and passes
 * the whole BaseAddResponse on. A failed call yields an EmptyResult, and a failed check yields an
 * error dialog plus an EmptyResult, each tagged with taskId.
 */
package app.order2;

import android.content.Context;

import app.api.PrimaryOrderApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.response.BaseAddResponse;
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

public class OrderDeleteTask extends BaseTask {

  public static Integer taskId = OrderDeleteTask.class.getName().hashCode();

  public OrderDeleteTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * orderId goes to the API as given; this method has no null check and no early return.
   */
  public void delete(Long orderId) {
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    PrimaryOrderApi api = apiClient.create(PrimaryOrderApi.class);
    Call<BaseAddResponse> call = api.delete(orderId);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<BaseAddResponse>(context) {

          @Override
          public void onFailure(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
          }

          @Override
          public void onSuccess(Response<BaseAddResponse> response) {
            hideProgress();
            onDeleteResponse(response.body());
          }
        });
  }

  private void onDeleteResponse(BaseAddResponse aux) {
    try {
      checkResponse(aux);
      // The reply counts as a success only if it carries a data object. The listener then gets the
      // full response, not just its data.
      if (aux.getData() == null) throw new ValidationException(name, "Data");
      if (listener != null) {
        listener.onResult(new TaskResult(aux, taskId));
      }
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), taskId));
      }
    }
  }
}
