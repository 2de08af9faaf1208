/*
 * Saves an order and reports the outcome, optionally linked to a locally saved order.
 * submitSavedOrder records the SavedOrder in a field and then calls submitOrder. The response and
 * that SavedOrder are bundled into an OrderSaveRequest for the listener. When a SavedOrder is set,
 * both the transport failure path and the validation failure path append its id to the error
 * dialog text. The field is kept between calls, so a later plain submitOrder still reports the
 * earlier SavedOrder.
 */
package app.retailer.orders;

import android.content.Context;

import app.api.AlsaLorApi;
import app.common.ApiClientFactory;
import app.model.OrderSaveRequest;
import app.model.SavedOrder;

import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import exception.ValidationException;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Task for saving order
 */
public class AlsaLorSaveTask extends BaseTask {

    public static Integer requestTag = AlsaLorSaveTask.class.getName().hashCode();
    /**
     * Set only through submitSavedOrder and never cleared; null when orders come through
     * submitOrder alone.
     */
    private SavedOrder savedOrder;

    public AlsaLorSaveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onSaveResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            if (data.getId() == null) throw new ValidationException(name, "Details");
            // everything is ok
            if (listener != null) {
                // Wrapping lets the receiver match the server reply to the saved order, which may
                // be null.
                OrderSaveRequest orderSaveRequest = new OrderSaveRequest();
                orderSaveRequest.setResponse(response);
                orderSaveRequest.setSavedOrder(savedOrder);
                listener.onResult(new TaskResult(orderSaveRequest, requestTag));
            }
        } catch (Exception e) {
            String errorMessage;
            if (savedOrder != null) {
                // Example: with message "Failed" and saved id 42 this yields "Failed", the
                // order_validation_for_saved_order text, then ": 42". Locale.US fixes how the
                // number is formatted.
                errorMessage = String.format(
                        Locale.US, "%s %s: %d",
                        e.getMessage(),
                        context.getString(R.string.order_validation_for_saved_order),
                        savedOrder.getId());
            } else {
                errorMessage = e.getMessage();
            }
            DialogUtils.showDialog(context, R.string.dialog_title_error, errorMessage);
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    public void submitOrder(RetailerToDealerOrderDTO order) {
        // A null order returns without a request or any listener callback.
        if (order == null) return;

        Retrofit apiService = ApiClientFactory.createApiService(context);
        Call<BaseAddResponse> apiCall = apiService.create(AlsaLorApi.class).save(order);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                String errorMessage;
                // Unlike the other tasks here, a transport failure also shows a dialog, built the
                // same way as in onSaveResponse.
                if (savedOrder != null) {
                    errorMessage = String.format(
                            Locale.US, "%s %s: %d",
                            e.getMessage(),
                            context.getString(R.string.order_validation_for_saved_order),
                            savedOrder.getId());
                } else {
                    errorMessage = e.getMessage();
                }
                DialogUtils.showDialog(context, R.string.dialog_title_error, errorMessage);
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                onSaveResponse(response.body());
            }
        });
    }

    public void submitSavedOrder(RetailerToDealerOrderDTO order, SavedOrder savedOrder) {
        // Assigned before submitOrder so that both callbacks read this SavedOrder. If order is
        // null, the field still changes even though nothing is sent.
        this.savedOrder = savedOrder;
        submitOrder(order);
    }
}
