/*
 * Creates an order on the server and delivers the result to a ResultListener, optionally tied to a
 * locally SavedOrder. saveWithSavedOrder stores the saved order in a field and then runs save(),
 * which registers and enqueues the request. onSaveResponse checks for a new id and wraps the
 * response and the saved order in an OrderSaveRequest. Every failure shows an error dialog, naming
 * the saved order's id when one is set, and gives the listener an EmptyResult tagged with taskId.
 */
package app.order2;

import android.content.Context;

import app.api.PrimaryOrderApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;
import app.model.OrderSaveRequest;
import app.model.SavedOrder;

public class PrimaryOrderSaveTask extends BaseTask {

  public static Integer taskId = PrimaryOrderSaveTask.class.getName().hashCode();

  /**
   * Set only by saveWithSavedOrder and never cleared. A later plain save() on the same instance
   * therefore still reports the earlier saved order.
   */
  private SavedOrder savedOrder;

  public PrimaryOrderSaveTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  public void saveWithSavedOrder(PrimaryOrderDTO dto, SavedOrder savedOrder) {
    // The field is stored before save() checks the DTO, so it stays set even when a null DTO makes
    // save() return early.
    this.savedOrder = savedOrder;
    save(dto);
  }

  public void save(PrimaryOrderDTO dto) {
    // A null DTO returns silently: no request, no dialog and no listener callback.
    if (dto == null) return;
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    PrimaryOrderApi api = apiClient.create(PrimaryOrderApi.class);
    Call<BaseAddResponse> call = api.add(dto);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<BaseAddResponse>(context) {

          @Override
          public void onFailure(Throwable throwable) {
            hideProgress();
            // With a saved order, the failure message gets the resource text and the saved order's
            // id appended. For example, message "timeout" and saved order 7 give "timeout
            // <resource text>: 7".
            String msg =
                (savedOrder != null)
                    ? String.format(
                        Locale.US,
                        "%s %s: %d",
                        throwable.getMessage(),
                        context.getString(R.string.order_validation_for_saved_order),
                        savedOrder.getId())
                    : throwable.getMessage();
            DialogUtils.showDialog(context, R.string.dialog_title_error, msg);
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
          }

          @Override
          public void onSuccess(Response<BaseAddResponse> response) {
            hideProgress();
            onSaveResponse(response.body());
          }
        });
  }

  private void onSaveResponse(BaseAddResponse aux) {
    try {
      checkResponse(aux);
      BaseAddResponseData data = aux.getData();
      if (data == null) throw new ValidationException(name, "Data");
      if (data.getId() == null) throw new ValidationException(name, "Details");
      if (listener != null) {
        // The listener receives the server response together with the saved order, which is null
        // for a plain save, so the new id arrives alongside the local record.
        OrderSaveRequest updatedData = new OrderSaveRequest();
        updatedData.setResponse(aux);
        updatedData.setSavedOrder(savedOrder);
        listener.onResult(new TaskResult(updatedData, taskId));
      }
    } catch (Exception ex) {
      String msg =
          (savedOrder != null)
              ? String.format(
                  Locale.US,
                  "%s %s: %d",
                  ex.getMessage(),
                  context.getString(R.string.order_validation_for_saved_order),
                  savedOrder.getId())
              : ex.getMessage();
      DialogUtils.showDialog(context, R.string.dialog_title_error, msg);
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), taskId));
      }
    }
  }
}
