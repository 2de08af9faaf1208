package orderdelivery;

import android.content.Context;

import app.api.OrderVsDeliveryApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.OrderVsDeliveryByUserDto;
import com.dalveno.generic.dto.OrderVsDeliveryByUserRequest;
import com.dalveno.generic.response.OrderVsDeliveryByUserResponse;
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

public class OrderVsDeliveryByUserPresenter extends BaseTask {

  /**
   * Tag for TaskResult; it comes from the class name, so renaming the class changes the key
   * listeners compare against.
   */
  public static Integer requestKey = OrderVsDeliveryByUserPresenter.class.getName().hashCode();

  public OrderVsDeliveryByUserPresenter(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Loads the order vs. delivery by user list. In case of server errors it sends an empty result
   * to the listener.
   */
  public void loadOrderVsDeliveryByUser(OrderVsDeliveryByUserRequest requestDto) {
    // making API call
    Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
    // Built from createAuthenticatedService, unlike the engagement presenters, which use
    // createApiService.
    OrderVsDeliveryApi orderVsDeliveryApi = apiClient.create(OrderVsDeliveryApi.class);
    // The request DTO is passed through unchanged; nothing here checks it for null.
    Call<OrderVsDeliveryByUserResponse> apiCall = orderVsDeliveryApi.getByUser(requestDto);
    showProgress();
    addCall(apiCall);
    apiCall.enqueue(
        new ApiCallback<OrderVsDeliveryByUserResponse>(context) {
          @Override
          public void onFailure(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), requestKey));
            }
          }

          @Override
          public void onSuccess(Response<OrderVsDeliveryByUserResponse> result) {
            hideProgress();
            OrderVsDeliveryByUserResponse response = result.body();
            handleByUserResponse(response);
          }
        });
  }

  /**
   * Handles order vs. delivery by user response. In case of exceptions it shows an error dialog
   * and sends an empty result to the listener.
   *
   * @param response response body
   */
  private void handleByUserResponse(OrderVsDeliveryByUserResponse response) {
    try {
      // Relies on checkResponse alone; data and content get no explicit checks.
      checkResponse(response);
      // If getData() returns null, the exception is caught below and the listener gets
      // EmptyResult. A null content list is forwarded as it is.
      List<OrderVsDeliveryByUserDto> listOrderVsDelByUserDto =
          response.getData().getContent();
      if (listener != null) {
        // The payload is a List<OrderVsDeliveryByUserDto>, or EmptyResult on failure; listeners
        // must check which.
        listener.onResult(new TaskResult(listOrderVsDelByUserDto, requestKey));
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), requestKey));
      }
    }
  }
}
