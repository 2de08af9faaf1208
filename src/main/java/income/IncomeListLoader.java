/*
 * Fetches the income entries for one target over a date range and hands the list to the
 * ResultListener. Callers set the target id and the date filter, then call execute, which builds
 * an authenticated Retrofit service and enqueues the request asynchronously. The callback hides
 * progress and then takes one of two paths. On transport failure it reports an empty result.
 * Otherwise handleListResponse validates the body and delivers the list, with every outcome
 * reaching the listener as a TaskResult carrying this class's tag.
 */
package income;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.ServiceIncomeDto;
import com.dalveno.generic.response.IncomeListResponse;
import com.dalveno.generic.response.IncomeListResponseData;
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

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

/**
 * Income list loader
 *
 */
public class IncomeListLoader extends BaseTask {
  /**
   * Hash of the class name, attached to each TaskResult so a listener shared by several tasks can
   * tell which one answered.
   */
  public static Integer tag = IncomeListLoader.class.getName().hashCode();

  private Long targetId;
  private DateRangeModel filter;

  public IncomeListLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Any exception here, from checkResponse or either null check, shows an error dialog with its
   * message and sends an EmptyResult in place of the list.
   */
  private void handleListResponse(IncomeListResponse response) {
    try {
      checkResponse(response);
      IncomeListResponseData data = response.getData();
      if (data == null) throw new ValidationException(name, "Data");
      List<ServiceIncomeDto> list = data.getList();
      if (list == null) throw new ValidationException(name, "List");
      if (listener != null) {
        listener.onResult(new TaskResult(list, tag));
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
    // filter is dereferenced without a null check, so setFilter must be called before execute;
    // both dates go through DateUtils.formatDate before being sent.
    Call<IncomeListResponse> call =
        service.getIncomeList(
            0L,
            0L,
            targetId,
            DateUtils.formatDate(filter.getStartDate()),
            DateUtils.formatDate(filter.getEndDate()));
    addCall(call);
    call.enqueue(
        new ApiCallback<IncomeListResponse>(context) {
          @Override
          public void onFailure(Throwable e) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), tag));
            }
          }

          @Override
          public void onSuccess(Response<IncomeListResponse> response) {
            hideProgress();
            handleListResponse(response.body());
          }
        });
  }
}
