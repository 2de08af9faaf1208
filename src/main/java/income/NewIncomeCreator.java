package income;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.NewIncomeRequestDto;
import com.dalveno.generic.response.NewIncomeAddResponse;
import com.dalveno.generic.response.NewIncomeAddResponseResponseData;
import com.dalveno.lovello.R;

import api.IncomeService;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import error.ValidationException;

/**
 * New income creator
 *
 */
public class NewIncomeCreator extends BaseTask {
  /**
   * Lets a shared listener tell this task's results apart. It comes from the class name, so it is
   * the same for all instances.
   */
  public static Integer tag = NewIncomeCreator.class.getName().hashCode();
  private NewIncomeRequestDto request;

  public NewIncomeCreator(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * On success the listener gets only the new record's id. A null data block or null id becomes an
   * error dialog plus EmptyResult.
   */
  private void handleAddResponse(NewIncomeAddResponse response) {
    try {
      checkResponse(response);
      NewIncomeAddResponseResponseData data = response.getData();
      if (data == null) throw new ValidationException(name, "Data");
      Long id = data.getId();
      if (id == null) throw new ValidationException(name, "Details");
      if (listener != null) {
        listener.onResult(new TaskResult(id, tag));
      }
    } catch (Exception e) {
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), tag));
      }
    }
  }

  /**
   * The request is sent as given on the next load. It is not checked for null here.
   */
  public void setRequest(NewIncomeRequestDto request) {
    this.request = request;
  }

  @Override
  public void load() {
    u_2 client = ApiClientFactory.createAuthenticatedService(context);
    IncomeService service = client.b(IncomeService.class);
    // Each load sends a new create request, so calling load twice with the same request creates
    // two records.
    b_2<NewIncomeAddResponse> call = service.createIncome(request);
    showProgress();
    addCall(call);
    call.p(
        new ApiCallback<NewIncomeAddResponse>(context) {
          @Override
          public void onFailure(Throwable e) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), tag));
            }
          }

          @Override
          public void onSuccess(t_2<NewIncomeAddResponse> response) {
            hideProgress();
            handleAddResponse(response.a());
          }
        });
  }
}
