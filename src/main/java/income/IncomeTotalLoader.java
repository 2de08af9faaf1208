/*
 * Requests the income total for one target over a date range and passes the response data object
 * to the ResultListener. setTargetId and setFilter must come before execute, which enqueues the
 * call on an authenticated Retrofit service. On success, handleTotalResponse validates the body
 * and reports the data object as it is. On failure, only an EmptyResult is reported.
 */
package income;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.response.IncomeListTotalResponse;
import com.dalveno.generic.response.IncomeListTotalResponseData;
import com.dalveno.lovello.R;

import api.IncomeService;

import app.dalveno.criteria.DateRangeModel;

import util.DateUtils;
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
 * Income total loader
 *
 */
public class IncomeTotalLoader extends BaseTask {
  /**
   * Identifies this loader's results among those reaching a shared listener.
   */
  public static Integer tag = IncomeTotalLoader.class.getName().hashCode();

  private Long targetId;
  private DateRangeModel filter;

  public IncomeTotalLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Only the data object is null-checked; its contents are passed on without further validation.
   * Any exception shows an error dialog and reports an EmptyResult under the same tag.
   */
  private void handleTotalResponse(IncomeListTotalResponse response) {
    try {
      checkResponse(response);
      IncomeListTotalResponseData data = response.getData();
      if (data == null) throw new ValidationException(name, "Data");
      if (listener != null) {
        listener.onResult(new TaskResult(data, tag));
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), tag));
      }
    }
  }

  public void setTargetId(Long targetId) {
    this.targetId = targetId;
  }

  public void setFilter(DateRangeModel filter) {
    this.filter = filter;
  }

  @Override
  public void execute() {
    Retrofit client = ApiClientFactory.createAuthenticatedService(context);
    IncomeService service = client.create(IncomeService.class);
    // getStartDate and getEndDate are called on filter directly, so a NullPointerException is
    // thrown here if no filter was set.
    Call<IncomeListTotalResponse> call =
        service.getIncomeTotal(
            0L,
            0L,
            targetId,
            DateUtils.formatDate(filter.getStartDate()),
            DateUtils.formatDate(filter.getEndDate()));
    addCall(call);
    call.enqueue(
        new ApiCallback<IncomeListTotalResponse>(context) {
          @Override
          public void onFailure(Throwable e) {
            // This callback shows no dialog itself, only reporting an EmptyResult, so the listener
            // still gets one result per request.
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), tag));
            }
          }

          @Override
          public void onSuccess(Response<IncomeListTotalResponse> response) {
            hideProgress();
            handleTotalResponse(response.body());
          }
        });
  }
}
