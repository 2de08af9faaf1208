/*
 * Sends a new engagement to the server and reports the outcome to a ResultListener. addEngagement
 * builds a DistributorVisitApi client, shows progress, registers the call with BaseTask through
 * addCall and enqueues it. The callback hides progress, then either forwards the failure message
 * or passes the body to handleAddResponse. Every reply, success or error, carries requestKey so
 * the listener can tell it apart from other tasks' results.
 */
package engagement;

import android.content.Context;

import app.api.DistributorVisitApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import util.DialogUtils;

import exception.ValidationException;

public class AddEngagementPresenter extends BaseTask {

  /**
   * Derived from the class name, so each presenter class tags its TaskResults with its own key.
   */
  public static Integer requestKey = AddEngagementPresenter.class.getName().hashCode();

  public AddEngagementPresenter(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Adds a new engagement
   *
   * @param engagement the engagement to add
   */
  public void addEngagement(EngagementDTO engagement) {
    // A null engagement returns silently: no progress, no request and no listener callback.
    if (engagement == null) return;
    // making API call
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    DistributorVisitApi distributorVisitApi = apiClient.create(DistributorVisitApi.class);
    Call<BaseAddResponse> apiCall = distributorVisitApi.add(engagement);
    showProgress();
    addCall(apiCall);
    apiCall.enqueue(
        new ApiCallback<BaseAddResponse>(context) {
          @Override
          public void onFailure(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              EmptyResult result = new EmptyResult();
              // A transport failure shows no dialog, unlike the handler's error path; the
              // throwable's message travels inside the EmptyResult instead.
              result.setMessage(throwable.getMessage());
              listener.onResult(new TaskResult(result, requestKey));
            }
          }

          @Override
          public void onSuccess(Response<BaseAddResponse> result) {
            hideProgress();
            BaseAddResponse response = result.body();
            handleAddResponse(response);
          }
        });
  }

  /**
   * Handles the response for add engagement
   *
   * @param response the add response body
   */
  private void handleAddResponse(BaseAddResponse response) {
    try {
      checkResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) throw new ValidationException(name, "Data");
      // On success the listener receives the new record's id as a Long. A missing data block or id
      // becomes a ValidationException and so takes the error path below.
      Long id = data.getId();
      if (id == null) throw new ValidationException(name, "Details");
      // send result
      if (listener != null) {
        listener.onResult(new TaskResult(id, requestKey));
      }
    } catch (Exception e) {
      // Any exception lands here, including one from checkResponse. The dialog is shown first,
      // then an empty result so the listener still receives a reply.
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), requestKey));
      }
    }
  }
}
