/*
 * Submits a TA DA claim with form and mileage data and reports the new record's id. submit ignores
 * a null request. Otherwise it shows progress, registers the call through addCall and enqueues it,
 * and the success callback passes the body to handleResponse. That method needs both a data object
 * and a non-null id, and sends the id as a Long. A missing piece shows an error dialog and sends
 * an EmptyResult, as does a network failure.
 */
package tada;

import android.content.Context;

import app.api.TaDaClaimApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.TaDaClaimRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;

import exception.ValidationException;

/**
 * API call: Claim submission
 */
public class TaDaClaimSubmitTask extends BaseTask {

    public static Integer tag = TaDaClaimSubmitTask.class.getName().hashCode();

    public TaDaClaimSubmitTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void submit(TaDaClaimRequestDto request) {
        // A null request returns with no call and no listener notification.
        if (request == null) {
            return;
        }
        TaDaClaimApi service = ApiClientFactory.createAuthenticatedService(context)
                .create(TaDaClaimApi.class);
        Call<BaseMicroServiceAddResponse> call = service
                .claimTaDaWithFormAndMileage(request);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) {
                    TaskResult taskResult = new TaskResult(new EmptyResult(), tag);
                    listener.onResult(taskResult);
                }
            }
        });
    }

    /**
     * Handle response
     *
     * @param response response
     */
    private void handleResponse(BaseMicroServiceAddResponse response) {
        try {
            checkResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            Long zaltaRoId = data.getId();
            // A response that has data but no id is still treated as an error and goes to the
            // catch.
            if (zaltaRoId == null) {
                throw new ValidationException(name, "Details");
            }
            // preparing response
            if (listener != null) {
                // The payload is the id alone, a Long; the rest of the response data is dropped.
                TaskResult taskResult = new TaskResult(zaltaRoId, tag);
                listener.onResult(taskResult);
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                TaskResult taskResult = new TaskResult(new EmptyResult(), tag);
                listener.onResult(taskResult);
            }
        }
    }
}
