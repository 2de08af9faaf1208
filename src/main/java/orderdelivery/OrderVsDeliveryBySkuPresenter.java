package orderdelivery;

import android.content.Context;

import app.api.OrderVsDeliveryApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.OrderVsDeliveryBySkuDto;
import com.dalveno.generic.dto.OrderVsDeliveryBySkuRequest;
import com.dalveno.generic.response.OrderVsDeliveryBySkuResponse;
import com.dalveno.lovello.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import util.DialogUtils;

public class OrderVsDeliveryBySkuPresenter extends BaseTask {

  /**
   * Tag for TaskResult; it comes from the class name, so renaming the class changes the key
   * listeners compare against.
   */
  public static Integer requestKey = OrderVsDeliveryBySkuPresenter.class.getName().hashCode();

  public OrderVsDeliveryBySkuPresenter(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Loads the order vs. delivery by sku list. In case of server errors it sends an empty result to
   * the listener.
   */
  public void loadOrderVsDeliveryBySku(OrderVsDeliveryBySkuRequest requestDto) {
    // making API call
    Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
    // Built from createAuthenticatedService, unlike the engagement presenters, which use
    // createApiService.
    OrderVsDeliveryApi orderVsDeliveryApi = apiClient.create(OrderVsDeliveryApi.class);
    // The request DTO is passed through unchanged; nothing here checks it for null.
    Call<OrderVsDeliveryBySkuResponse> apiCall = orderVsDeliveryApi.getBySku(requestDto);
    showProgress();
    addCall(apiCall);
    apiCall.enqueue(
        new ApiCallback<OrderVsDeliveryBySkuResponse>(context) {
          @Override
          public void onFailure(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), requestKey));
            }
          }

          @Override
          public void onSuccess(Response<OrderVsDeliveryBySkuResponse> result) {
            hideProgress();
            OrderVsDeliveryBySkuResponse response = result.body();
            handleBySkuResponse(response);
          }
        });
  }

  /**
   * Handles order vs. delivery by sku response. In case of exceptions it shows an error dialog and
   * sends an empty result to the listener.
   *
   * @param response response body
   */
  private void handleBySkuResponse(OrderVsDeliveryBySkuResponse response) {
    try {
      // Relies on checkResponse alone; data and content get no explicit checks.
      checkResponse(response);
      // If getData() returns null, the exception is caught below and the listener gets
      // EmptyResult. A null content list is forwarded as it is.
      List<OrderVsDeliveryBySkuDto> listOrderVsDelBySkuDto =
          response.getData().getContent();
      if (listener != null) {
        // The payload is a List<OrderVsDeliveryBySkuDto>, or EmptyResult on failure; listeners
        // must check which.
        listener.onResult(new TaskResult(listOrderVsDelBySkuDto, requestKey));
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), requestKey));
      }
    }
  }
}
