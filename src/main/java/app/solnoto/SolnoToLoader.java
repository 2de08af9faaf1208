/*
 * Fetches the list of market levels and delivers it to the listener. execute enqueues an
 * authenticated SolnoToApi call. On success, handleResponse requires both a data object and a
 * non-null list; on failure, an EmptyResult is delivered.
 */
package app.solnoto;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.SolnoToModelDto;
import com.dalveno.generic.response.SolnoToListResponse;
import com.dalveno.generic.response.SolnoToListResponseData;
import com.dalveno.lovello.R;

import app.api.SolnoToApi;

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

/** Task to load market level */
public class SolnoToLoader extends BaseTask {
  public static Integer loaderId = SolnoToLoader.class.getName().hashCode();

  public SolnoToLoader(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  /**
   * A missing data object and a missing list raise ValidationExceptions with different names,
   * "Data" and "List", and either one ends in an error dialog followed by an EmptyResult. An empty
   * list is not an error and is delivered as it is.
   */
  private void handleResponse(SolnoToListResponse body) {
    try {
      checkResponse(body);
      List<SolnoToModelDto> result = null;
      SolnoToListResponseData data = body.getData();
      if (data == null) {
        throw new ValidationException(name, "Data");
      }
      result = data.getSolnoToList();
      if (result == null) {
        throw new ValidationException(name, "List");
      }
      if (listener != null) listener.onResult(new TaskResult(result, loaderId));
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), loaderId));
    }
  }

  /**
   * Overrides the base execute, so this task runs with no arguments. Progress is shown before the
   * call is registered and enqueued, and both callbacks hide it first.
   */
  @Override
  public void execute() {
    Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
    SolnoToApi api = apiClient.create(SolnoToApi.class);
    Call<SolnoToListResponse> call = api.listMarketLevels();
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<SolnoToListResponse>(context) {
          @Override
          public void onFailure(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
          }

          @Override
          public void onSuccess(Response<SolnoToListResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}
