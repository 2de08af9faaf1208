/*
 * Loads one retailer-to-dealer order by id and delivers the unwrapped order DTO to a
 * ResultListener. loadDetails enqueues the request with a progress indicator. onDetailsResponse
 * checks the response, then its data, then the nested order. A missing level ends in an error
 * dialog plus an EmptyResult, and every result carries requestTag.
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

public class AlsaLorDetailsTask extends BaseTask {

    public static Integer requestTag = AlsaLorDetailsTask.class.getName().hashCode();

    public AlsaLorDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Unlike the create task, the listener gets the order itself rather than the response wrapper,
     * so receivers cast the payload to RetailerToDealerOrderDTO.
     */
    private void onDetailsResponse(RetailerToDealerOrderDetailsResponse response) {
        try {
            checkResponse(response);
            RetailerToDealerOrderDetailsResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            RetailerToDealerOrderDTO order = data.getRetailerToDealerOrder();
            if (order == null) throw new ValidationException(name, "Details");
            if (listener != null) listener.onResult(new TaskResult(order, requestTag));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    /**
     * The id is passed to getDetails as given, with no null check here.
     */
    public void loadDetails(Long id) {
        Retrofit apiService = ApiClientFactory.createApiService(context);
        Call<RetailerToDealerOrderDetailsResponse> apiCall = apiService.create(AlsaLorApi.class).getDetails(id);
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
                // Progress is hidden before parsing, so the indicator clears even when validation
                // fails and a dialog appears.
                hideProgress();
                onDetailsResponse(response.body());
            }
        });
    }
}
