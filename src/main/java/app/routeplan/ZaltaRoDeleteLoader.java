/*
 * Deletes one tour plan by id and delivers the delete data object from the server to the listener.
 * delete enqueues an authenticated call. Success goes through handleResponse, which rejects a
 * missing data object, and failure delivers an EmptyResult.
 */
package app.routeplan;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.response.DeleteSingleZaltaRoResponse;
import com.dalveno.generic.response.DeleteSingleZaltaRoResponseData;
import com.dalveno.lovello.R;

import app.api.ApiService;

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

/** Task Loader to delete a Tour Plan */
public class ZaltaRoDeleteLoader extends BaseTask {
  public static Integer loaderId = ZaltaRoDeleteLoader.class.getName().hashCode();

  public ZaltaRoDeleteLoader(Context context, ResultListener callback) {
    super(context, callback);
  }

  /**
   * The whole data object is passed on rather than one of its fields, so any fields it carries
   * reach the listener unchanged. Errors from checkResponse or the null check show a dialog with
   * the exception's message and then deliver an EmptyResult.
   */
  private void handleResponse(DeleteSingleZaltaRoResponse response) {
    try {
      checkResponse(response);
      DeleteSingleZaltaRoResponseData data = response.getData();
      if (data == null) throw new ValidationException(name, "Data");
      if (listener != null) listener.onResult(new TaskResult(data, loaderId));
    } catch (Exception exception) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
      if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), loaderId));
    }
  }

  /** Action to delete a tour plan */
  public void delete(Long id) {
    // There is no early return here, so progress is shown and a request is sent on every call,
    // whatever id is given.
    Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
    ApiService api = apiClient.create(ApiService.class);
    Call<DeleteSingleZaltaRoResponse> call = api.deleteZaltaRo(id);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<DeleteSingleZaltaRoResponse>(context) {
          @Override
          public void onFailure(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
          }

          @Override
          public void onSuccess(Response<DeleteSingleZaltaRoResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}
