/*
 * Counts visited retailers for an optional market and date and delivers the count to a
 * ResultListener. execute() reads the filter, whether given to setFilter or assigned to the public
 * field, and turns it into a date string and a market id list. It then registers and enqueues the
 * request, and onCountResponse unwraps the count. A failed call or failed check gives the listener
 * an EmptyResult tagged with taskId, with an error dialog for failed checks.
 */
package app.visit2;

import android.content.Context;

import app.api.CustomerEngagementApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.response.VisitedRetailerCountResponse;
import com.dalveno.generic.response.VisitedRetailerCountResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;
import util.DateUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.dalveno.criteria.MarketDateModel;

import exception.ValidationException;

public class VisitedRetailerCountTask extends BaseTask {

  public static Integer taskId = VisitedRetailerCountTask.class.getName().hashCode();

  public MarketDateModel filter;

  public VisitedRetailerCountTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  public void setFilter(MarketDateModel filter) {
    this.filter = filter;
  }

  @Override
  public void execute() {
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    CustomerEngagementApi api = apiClient.create(CustomerEngagementApi.class);
    // Both parameters stay null when the filter, its market or its date is missing, and are passed
    // to the API as null.
    List<Long> marketIdList = null;
    String engagementDate = null;
    if (filter != null) {
      if (filter.getMarket() != null) {
        // The single selected market is sent as a one-element id list.
        marketIdList = Collections.singletonList(filter.getMarket().getId());
      }
      if (filter.getDate() != null) {
        engagementDate = DateUtils.formatDate(filter.getDate());
      }
    }
    Call<VisitedRetailerCountResponse> call = api.getVisitedRetailerCount(engagementDate, marketIdList);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<VisitedRetailerCountResponse>(context) {

          @Override
          public void onFailure(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
          }

          @Override
          public void onSuccess(Response<VisitedRetailerCountResponse> response) {
            hideProgress();
            onCountResponse(response.body());
          }
        });
  }

  private void onCountResponse(VisitedRetailerCountResponse aux) {
    try {
      checkResponse(aux);
      VisitedRetailerCountResponseData data = aux.getData();
      if (data == null) throw new ValidationException(name, "Data");
      Integer count = data.getCount();
      // Only a null count is an error; zero is delivered as a valid count.
      if (count == null) throw new ValidationException(name, "List");
      if (listener != null) {
        listener.onResult(new TaskResult(count, taskId));
      }
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), taskId));
      }
    }
  }
}
