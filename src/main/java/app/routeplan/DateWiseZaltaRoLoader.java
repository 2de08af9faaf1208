/*
 * Loads the tour plan entries for one id on one date and delivers the page content to the
 * listener. load formats the date with DateUtils, enqueues an authenticated call and routes the
 * body through handleResponse; a failure delivers an EmptyResult. Because loaderId reuses the
 * value of ZaltaRoDetailsLoader, the id alone does not tell a listener which of the two loaders
 * delivered a result.
 */
package app.routeplan;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.response.PjpDateWiseZaltaRoDetailsResponse;
import com.dalveno.generic.response.PjpDateWiseZaltaRoDetailsResponseData;
import com.dalveno.lovello.R;

import app.api.ApiService;

import util.DateUtils;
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

import exception.ValidationException;

/** Task Loader to load Tour Plan for a particular date */
public class DateWiseZaltaRoLoader extends BaseTask {
  // Shares the result id of ZaltaRoDetailsLoader
  public static Integer loaderId = ZaltaRoDetailsLoader.class.getName().hashCode();

  public DateWiseZaltaRoLoader(Context context, ResultListener callback) {
    super(context, callback);
  }

  /**
   * Only the data object is checked, so data.getContent() is delivered even when it is null or
   * empty.
   */
  private void handleResponse(PjpDateWiseZaltaRoDetailsResponse response) {
    try {
      checkResponse(response);
      PjpDateWiseZaltaRoDetailsResponseData data = response.getData();
      if (data == null) throw new ValidationException(name, "Data");
      if (listener != null) listener.onResult(new TaskResult(data.getContent(), loaderId));
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), loaderId));
    }
  }

  /** Action to load tour plan details */
  public void load(Long id, Calendar date) {
    // A null date or a null id returns without showing progress, sending a request or calling the
    // listener, so the caller gets no result at all in those cases.
    if (date == null) return;
    if (id != null) {
      Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
      ApiService api = apiClient.create(ApiService.class);
      String formattedDate = DateUtils.formatDate(date);
      Call<PjpDateWiseZaltaRoDetailsResponse> call = api.getDateWiseZaltaRo(id, formattedDate);
      showProgress();
      addCall(call);
      call.enqueue(
          new ApiCallback<PjpDateWiseZaltaRoDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
              hideProgress();
              if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), loaderId));
              }
            }

            @Override
            public void onSuccess(Response<PjpDateWiseZaltaRoDetailsResponse> response) {
              hideProgress();
              handleResponse(response.body());
            }
          });
    }
  }
}
