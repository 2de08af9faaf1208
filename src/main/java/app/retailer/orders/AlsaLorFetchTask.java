/*
 * Posts an order DTO to the fetch endpoint and returns the order the server sends back. loadOrder
 * enqueues the call with progress shown. onDetailsResponse requires the response, its data and the
 * nested order; otherwise it shows an error dialog and sends an EmptyResult under requestTag. On
 * success the listener gets the returned order DTO, not the response wrapper.
 */
package app.retailer.orders;

import android.content.Context;

import app.api.AlsaLorApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.response.RetailerToDealerOrderDetailsResponse;
import com.dalveno.generic.response.RetailerToDealerOrderDetailsResponseData;
import com.dalveno.lovello.R;

import exception.ValidationException;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AlsaLorFetchTask extends BaseTask {

    public static Integer requestTag = AlsaLorFetchTask.class.getName().hashCode();

    public AlsaLorFetchTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onDetailsResponse(RetailerToDealerOrderDetailsResponse response) {
        try {
            checkResponse(response);
            RetailerToDealerOrderDetailsResponseData data = response.getData();
            // This uses the single-argument ValidationException, so only the label of the missing
            // part is passed and not the task name.
            if (data == null) throw new ValidationException("Data");
            RetailerToDealerOrderDTO order = data.getRetailerToDealerOrder();
            if (order == null) throw new ValidationException("Dealer Order");
            if (listener != null) listener.onResult(new TaskResult(order, requestTag));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    public void loadOrder(RetailerToDealerOrderDTO order) {
        // A null order returns at once with no request, no progress and no callback to the
        // listener, so callers get no result in that case.
        if (order == null) return;
        Retrofit apiService = ApiClientFactory.createApiService(context);
        // The whole DTO is the request body, unlike the details task, which sends only an id.
        Call<RetailerToDealerOrderDetailsResponse> apiCall = apiService.create(AlsaLorApi.class).fetch(order);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<RetailerToDealerOrderDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<RetailerToDealerOrderDetailsResponse> response) {
                hideProgress();
                onDetailsResponse(response.body());
            }
        });
    }
}
