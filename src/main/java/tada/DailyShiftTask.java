/*
 * Loads the daily shift list, with a timeout chosen by the refresh flag, and reports it to the
 * listener. setRefresh must be called before loadShifts for the shorter timeout to apply. The
 * showLoading argument goes to the callback, which this code does not wrap in showProgress or
 * hideProgress. On a network failure that argument decides whether the listener receives the
 * Throwable itself or an EmptyResult. Response errors show a dialog and send an EmptyResult.
 */
package tada;

import android.content.Context;

import app.api.DailyShiftApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.DailyShiftDto;
import com.dalveno.generic.response.DailyShiftListResponse;
import com.dalveno.generic.response.DailyShiftListResponseData;
import com.dalveno.lovello.R;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import exception.ValidationException;

public class DailyShiftTask extends BaseTask {
    public static Integer tag = DailyShiftTask.class.getName().hashCode();

    private boolean refresh;

    public DailyShiftTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * No showProgress or hideProgress is called here. The flag is handed to the callback and also
     * decides what a failure reports.
     */
    public void loadShifts(final boolean showLoading) {
        // The timeout is 15 when refresh is set and 60 otherwise, in whatever unit
        // createAuthenticatedServiceWithTimeout takes.
        int timeout = refresh ? 15 : 60;
        DailyShiftApi service = ApiClientFactory.createAuthenticatedServiceWithTimeout(context, timeout)
                .create(DailyShiftApi.class);
        // Unlike most calls here, this one is not registered with addCall.
        Call<DailyShiftListResponse> call = service.listDailyShifts();
        ApiCallback<DailyShiftListResponse> callback = new ApiCallback<DailyShiftListResponse>(context) {
            @Override
            public void onSuccess(Response<DailyShiftListResponse> response) {
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable error) {
                if (listener != null) {
                    Object data = new EmptyResult();
                    // With showLoading true the payload is the Throwable, so the listener must
                    // check the payload type for both EmptyResult and Throwable.
                    if (showLoading) {
                        data = error;
                    }
                    TaskResult result = new TaskResult(data, tag);
                    listener.onResult(result);
                }
            }
        };
        callback.setShowLoading(showLoading);
        call.enqueue(callback);
    }

    private void handleResponse(DailyShiftListResponse response) {
        try {
            checkResponse(response);
            DailyShiftListResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException("Data");
            }
            // The content list is forwarded without a null check.
            List<DailyShiftDto> dailyShiftList = data.getContent();
            // notifying result
            if (listener != null) {
                TaskResult result = new TaskResult(dailyShiftList, tag);
                listener.onResult(result);
            }
        } catch (Exception e) {
            showDialog(R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                TaskResult taskResult = new TaskResult(new EmptyResult(), tag);
                listener.onResult(taskResult);
            }
        }
    }

    /**
     * Read only when loadShifts builds the service, so a change affects the next load, not one
     * already in progress.
     */
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
