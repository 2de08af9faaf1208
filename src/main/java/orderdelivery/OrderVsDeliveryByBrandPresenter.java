package orderdelivery;

import android.content.Context;

import app.api.OrderVsDeliveryApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.OrderVsDeliveryByBrandDto;
import com.dalveno.generic.dto.OrderVsDeliveryByBrandRequest;
import com.dalveno.generic.response.OrderVsDeliveryByBrandResponse;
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

/**
 * Loads order vs. delivery rows by brand and reports them to the listener under requestKey.
 */
public class OrderVsDeliveryByBrandPresenter extends BaseTask {

  public static Integer requestKey = OrderVsDeliveryByBrandPresenter.class.getName().hashCode();

  public OrderVsDeliveryByBrandPresenter(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Loads the order vs. delivery by brand list. In case of server errors it sends an empty result
   * to the listener.
   */
  public void loadOrderVsDeliveryByBrand(OrderVsDeliveryByBrandRequest requestDto) {
    // making API call
    Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
    // Built from createAuthenticatedService, unlike the engagement presenters, which use
    // createApiService.
    OrderVsDeliveryApi orderVsDeliveryApi = apiClient.create(OrderVsDeliveryApi.class);
    // The request DTO is passed through unchanged; nothing here checks it for null.
    Call<OrderVsDeliveryByBrandResponse> apiCall = orderVsDeliveryApi.getByBrand(requestDto);
    showProgress();
    addCall(apiCall);
    apiCall.enqueue(
        new ApiCallback<OrderVsDeliveryByBrandResponse>(context) {
          @Override
          public void onFailure(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), requestKey));
            }
          }

          @Override
          public void onSuccess(Response<OrderVsDeliveryByBrandResponse> result) {
            hideProgress();
            OrderVsDeliveryByBrandResponse response = result.body();
            handleByBrandResponse(response);
          }
        });
  }

  /**
   * Handles order vs. delivery by brand response. In case of exceptions it shows an error dialog
   * and sends an empty result to the listener.
   *
   * @param response response body
   */
  private void handleByBrandResponse(OrderVsDeliveryByBrandResponse response) {
    try {
      // Only checkResponse runs; there are no separate checks on data
      // or content.
      checkResponse(response);
      // If getData() returns null, the exception is caught below and the listener gets
      // EmptyResult. A null content list is forwarded as it is.
      List<OrderVsDeliveryByBrandDto> listOrderVsDelByBrandDto =
          response.getData().getContent();
      if (listener != null) {
        // The payload is a List<OrderVsDeliveryByBrandDto>, or EmptyResult on failure; listeners
        // must check which.
        listener.onResult(new TaskResult(listOrderVsDelByBrandDto, requestKey));
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), requestKey));
      }
    }
  }
}
