/*
 * Fetches the TA DA claim form details for one date and hands them to the listener. loadInfo
 * formats the calendar into a request DTO, shows progress, registers the call through addCall and
 * enqueues it. The success callback passes the body to handleResponse. Once checkResponse passes,
 * the response data is forwarded unchanged. A failed check shows an error dialog; that case and a
 * network failure both send an EmptyResult tagged with this class's tag.
 */
package tada;

import android.content.Context;

import app.api.TaDaClaimApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.TaDaClaimRequestDto;
import com.dalveno.generic.response.TaDaClaimInfoResponse;
import com.dalveno.lovello.R;

import util.DateUtils;
import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * API call: Claim info
 */
public class ClaimInfoTask extends BaseTask {

    public static Integer tag = ClaimInfoTask.class.getName().hashCode();

    public ClaimInfoTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void loadInfo(Calendar calendar) {
        // A null date returns before any request, so the listener is not notified.
        if (calendar == null) {
            return;
        }
        Retrofit retrofit = ApiClientFactory.createAuthenticatedService(context);
        TaDaClaimApi taDaService = retrofit.create(TaDaClaimApi.class);
        TaDaClaimRequestDto request = new TaDaClaimRequestDto();
        // Only the formatted date is set on the request; no other field of the DTO is set here.
        request.setDate(DateUtils.formatDate(calendar));
        Call<TaDaClaimInfoResponse> call = taDaService.getTaDaClaimForm(request);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<TaDaClaimInfoResponse>(context) {
            @Override
            public void onSuccess(Response<TaDaClaimInfoResponse> response) {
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
    private void handleResponse(TaDaClaimInfoResponse response) {
        try {
            checkResponse(response);
            // preparing response data
            if (listener != null) {
                // The data object is not null-checked, so the listener can receive a null payload
                // if checkResponse accepts a response without data.
                TaskResult taskResult = new TaskResult(response.getData(), tag);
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
