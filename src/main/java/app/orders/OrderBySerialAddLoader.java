/*
 * Creates an order and delivery from a serial-based request and reports the new order id to the
 * listener under taskId. addBySerial handles the raw Retrofit callback itself. A 401 refreshes the
 * token and shows a dialog. A successful or body-carrying reply goes to handleResponse. Any other
 * reply has its error JSON parsed into the same response type so the same checks apply. Every
 * error path only shows a dialog, and the listener receives nothing.
 */
package app.orders;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.OrderAndDeliveryBySerialAddResponse;
import com.dalveno.generic.response.OrderAndDeliveryBySerialAddResponseData;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.api.FenroBexApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.BaseTask;
import app.common.ResultListener;
import task.TaskResult;
import task.TokenRefresher;

import exception.ValidationException;

public class OrderBySerialAddLoader extends BaseTask {
    public OrderBySerialAddLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public static Integer taskId = OrderBySerialAddLoader.class.getName().hashCode();

    /**
     * Requires checkResponse to pass, data to be non-null and a non-null order id; only that Long
     * is delivered. Any exception shows a dialog, and no EmptyResult is sent.
     */
    private void handleResponse(OrderAndDeliveryBySerialAddResponse response) {
        try {
            checkResponse(response);
            OrderAndDeliveryBySerialAddResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException("Data");
            }
            Long orderId = data.getOrderId();
            if (orderId == null) {
                throw new ValidationException("Order Id");
            }
            // return result
            if (listener != null) {
                TaskResult taskResult = new TaskResult(orderId, taskId);
                listener.onResult(taskResult);
            }
        } catch (Exception e) {
            showDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * The DTO is sent as it is without a null check, through the client from
     * createDefaultApiService; the call is enqueued without addCall.
     */
    public void addBySerial(FenroBexDTO filter) {
        // prepare service
        Retrofit retrofit = ApiClientFactory.createDefaultApiService(context);
        FenroBexApi service = retrofit.create(FenroBexApi.class);
        // get api call
        Call<OrderAndDeliveryBySerialAddResponse> call = service.addOrderAndDeliveryBySerial(filter);
        // execute call
        showProgress();
        call.enqueue(new Callback<OrderAndDeliveryBySerialAddResponse>() {
            @Override
            public void onResponse(Call<OrderAndDeliveryBySerialAddResponse> call, Response<OrderAndDeliveryBySerialAddResponse> response) {
                hideProgress();
                // After the refresh, a dialog confirms the updated token. The add is not retried,
                // so the listener gets nothing for this call.
                if (response.code() == 401) { // not authorized: refresh the token
                    try {
                        TokenRefresher.refresh(context, true);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showDialog(R.string.dialog_title_error, e.getMessage());
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    OrderAndDeliveryBySerialAddResponse item = response.body();
                    handleResponse(item);
                } else {
                    // parse the error body
                    try {
                        // With no usable body, the error JSON is parsed into the response type so
                        // it gets the same checks. Parse errors are shown as an error.
                        String jsonString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        OrderAndDeliveryBySerialAddResponse item = mapper.readValue(jsonString, OrderAndDeliveryBySerialAddResponse.class);
                        handleResponse(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showDialog(R.string.dialog_title_error, e.getMessage());
                    }
                }


            }

            @Override
            public void onFailure(Call<OrderAndDeliveryBySerialAddResponse> call, Throwable t) {
                // Transport errors only show the throwable's message; the listener is not called.
                hideProgress();
                showDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
