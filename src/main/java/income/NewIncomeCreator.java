/*
 * Sends a new income record to the server and reports the id the server assigned. setRequest
 * supplies the body. execute then shows progress, registers the call and enqueues it, and both
 * callbacks hide progress before reporting. A successful response must carry data with a non-null
 * id. Otherwise an error dialog appears and the listener receives an EmptyResult.
 */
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
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

/**
 * New income creator
 *
 */
public class NewIncomeCreator extends BaseTask {
  public static Integer tag = NewIncomeCreator.class.getName().hashCode();
  private NewIncomeRequestDto request;

  public NewIncomeCreator(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * The id is delivered as a Long in the TaskResult; a missing data block fails with label "Data",
   * a missing id with "Details", both passed to ValidationException with the task's name.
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
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), tag));
      }
    }
  }

  public void setRequest(NewIncomeRequestDto request) {
    this.request = request;
  }

  @Override
  public void execute() {
    Retrofit client = ApiClientFactory.createAuthenticatedService(context);
    IncomeService service = client.create(IncomeService.class);
    // The stored request is passed to the service as it stands, with no null check, so setRequest
    // belongs before execute.
    Call<NewIncomeAddResponse> call = service.createIncome(request);
    // Progress is shown before the call is registered and enqueued so it covers the whole request;
    // each callback hides it again.
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<NewIncomeAddResponse>(context) {
          @Override
          public void onFailure(Throwable e) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), tag));
            }
          }

          @Override
          public void onSuccess(Response<NewIncomeAddResponse> response) {
            hideProgress();
            handleAddResponse(response.body());
          }
        });
  }
}
