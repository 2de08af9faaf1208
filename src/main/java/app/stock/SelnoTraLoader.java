/*
 * Loads SelnoTra entries for one distributor and hands the list to the listener. loadSelnoTra puts
 * the distributor id into a search criteria and enqueues the call through ApiCallback. The success
 * body goes to handleResponse, which checks the response, its data and its content. Both onFailure
 * and any failed check deliver an EmptyResult.
 */
package app.stock;

import android.content.Context;

import app.api.StockApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.SelnoTraDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SelnoTraListResponse;
import com.dalveno.generic.response.SelnoTraListResponseData;
import com.dalveno.lovello.R;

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

public class SelnoTraLoader extends BaseTask {

  public static Integer requestId = SelnoTraLoader.class.getName().hashCode();

  public SelnoTraLoader(Context context, ResultListener taskListener) {
    super(context, taskListener);
  }

  /** HANDLE RESPONSE FROM DISTRIBUTOR STOCK API */
  private void handleResponse(SelnoTraListResponse response) {
    // An exception from any check shows an error dialog and still sends an EmptyResult, so the
    // listener gets an answer on this path as well. An empty list passes and is delivered as is.
    try {
      // Validating response
      checkResponse(response);
      // Validating data
      SelnoTraListResponseData data = response.getData();
      if (data == null) {
        throw new ValidationException(name, "Data");
      }
      // Validating content
      List<SelnoTraDTO> list = data.getContent();
      if (list == null) {
        throw new ValidationException(name, "List");
      }

      if (listener != null) {
        listener.onResult(new TaskResult(list, requestId));
      }

    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), requestId));
      }
    }
  }

  /** LOAD Distributor STOCK */
  public void loadSelnoTra(final Long distributorId) {
    Retrofit apiClient = ApiClientFactory.createDefaultApiService(context);
    StockApi stockApi = apiClient.create(StockApi.class);
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    // The id is placed in the criteria unchecked, including when it is null.
    criteria.setDistributorId(distributorId);
    Call<SelnoTraListResponse> call = stockApi.getSelnoTra(criteria);
    showProgress();
    // The call is registered with the base task before it is enqueued, and both callbacks close
    // the progress indicator first.
    addCall(call);
    call.enqueue(
        new ApiCallback<SelnoTraListResponse>(context) {

          @Override
          public void onFailure(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
          }

          @Override
          public void onSuccess(Response<SelnoTraListResponse> response) {
            hideProgress();
            SelnoTraListResponse stockListResponse = response.body();
            handleResponse(stockListResponse);
          }
        });
  }
}
