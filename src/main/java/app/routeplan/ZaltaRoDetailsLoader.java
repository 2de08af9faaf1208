/*
 * Loads a tour plan for the month that contains a given date and delivers the plan object to the
 * listener. load turns the Calendar into a year and a one-based month and enqueues an
 * authenticated call. The body goes to handleResponse on success, and an EmptyResult is delivered
 * on failure.
 */
package app.routeplan;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.PjpZaltaRo;
import com.dalveno.generic.response.PjpZaltaRoDetailsResponse;
import com.dalveno.lovello.R;

import app.api.ApiService;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/** Task Loader to load Tour Plan details */
public class ZaltaRoDetailsLoader extends BaseTask {
  /**
   * DateWiseZaltaRoLoader reuses this id, so both loaders deliver under the same value.
   */
  public static Integer loaderId = ZaltaRoDetailsLoader.class.getName().hashCode();

  public ZaltaRoDetailsLoader(Context context, ResultListener callback) {
    super(context, callback);
  }

  private void handleResponse(PjpZaltaRoDetailsResponse body) {
    try {
      checkResponse(body);
      // getData is delivered without a null check, so a null plan reaches the listener once
      // checkResponse passes.
      PjpZaltaRo result = body.getData();
      if (listener != null) listener.onResult(new TaskResult(result, loaderId));
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), loaderId));
    }
  }

  /** Action to load tour plan details */
  public void load(Long id, Calendar date) {
    // Only a null date stops the request; id is passed on even when it is null.
    if (date == null) {
      return;
    }
    Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
    ApiService api = apiClient.create(ApiService.class);
    int year = date.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, so a date in March reads as 2 here and 3 is sent; the day of
    // the month is not sent.
    int month = date.get(Calendar.MONTH) + 1;
    Call<PjpZaltaRoDetailsResponse> call = api.getZaltaRoDetails(id, year, month);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<PjpZaltaRoDetailsResponse>(context) {
          @Override
          public void onFailure(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
          }

          @Override
          public void onSuccess(Response<PjpZaltaRoDetailsResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}
