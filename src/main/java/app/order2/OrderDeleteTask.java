package app.order2;

import android.content.Context;

import app.api.PrimaryOrderApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.lovello.R;

import app.util.DialogUtils;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.ResultListener;
import app.task.TaskResult;

import app.exception.ValidationException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Deletes the order with the given id. On success the listener receives the full response, and on
 * any failure an EmptyResult.
 */
public class OrderDeleteTask extends BaseTask {

  public static Integer taskId = OrderDeleteTask.class.getName().hashCode();

  public OrderDeleteTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  public void delete(Long orderId) {
    Retrofit apiClient = ApiClientFactory.getApiClient(context);
    PrimaryOrderApi api = apiClient.create(PrimaryOrderApi.class);
    Call<BaseAddResponse> call = api.delete(orderId);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<BaseAddResponse>(context) {

          @Override
          public void onError(Throwable throwable) {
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
      // Only requires a data object. Its id is not inspected before success is reported.
      if (aux.getData() == null) throw new ValidationException(errorContext, "Data");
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
