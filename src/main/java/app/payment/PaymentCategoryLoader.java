/*
 * Fetches the active payment categories and passes the list to the listener. execute builds an
 * active-only search criteria, shows progress and enqueues the call. The success body goes to
 * handleResponse, which checks the response, its data and its list before delivering it. Both a
 * failed check and onFailure end in an EmptyResult.
 */
package app.payment;

import android.content.Context;

import app.api.PaymentCategoryApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.PaymentCategoryDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentCategoryListResponse;
import com.dalveno.generic.response.PaymentCategoryListResponseData;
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

public class PaymentCategoryLoader extends BaseTask {

  public static Integer requestId = PaymentCategoryLoader.class.getName().hashCode();

  public PaymentCategoryLoader(Context context, ResultListener taskListener) {
    super(context, taskListener);
  }

  /**
   * Any exception here, whether from checkResponse or from missing data or a missing list, shows
   * an error dialog and still sends an EmptyResult, so the listener hears back on this path too.
   */
  private void handleResponse(PaymentCategoryListResponse response) {
    try {
      checkResponse(response);
      // Validating data
      PaymentCategoryListResponseData data = response.getData();
      if (data == null) {
        throw new ValidationException(name, "Data");
      }
      List<PaymentCategoryDTO> list = data.getList();
      if (list == null) {
        throw new ValidationException(name, "Details");
      }

      // An empty but non-null list passes every check and is delivered as a normal result.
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

  @Override
  public void execute() {
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    PaymentCategoryApi api = apiClient.create(PaymentCategoryApi.class);
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    criteria.setActive(true);

    Call<PaymentCategoryListResponse> call = api.listPaymentCategories(criteria);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<PaymentCategoryListResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
          }

          @Override
          public void onSuccess(Response<PaymentCategoryListResponse> response) {
            // hideProgress runs first in both callbacks, so the progress indicator closes before
            // any dialog or listener call.
            hideProgress();
            PaymentCategoryListResponse categoryResponse = response.body();
            handleResponse(categoryResponse);
          }
        });
  }
}
