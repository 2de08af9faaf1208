/*
 * Uploads a batch of app log entries together with device and session details, and reports the
 * outcome to a ResultListener under taskCode. sendLogs builds the request, stores it in logRequest
 * and enqueues it. The success callback hands the body to handleLogResponse, which pairs the
 * server's success flag with that stored request. A failed call, or any response that fails
 * validation, is reported to the listener as an EmptyResult instead.
 */
package applog;

import android.content.Context;
import android.os.Build;

import app.api.AppLogService;
import app.common.ApiClientFactory;
import app.common.AppSessionHelper;
import app.mapper.AppLogItemMapper;
import app.model.FlaggedValue;

import com.dalveno.generic.dto.AppLogDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.lovello.R;

import util.DeviceInfo;
import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import entity.AppLogEntry;

import exception.ValidationException;

public class AppLogTask extends BaseTask {

    // Identifies this task's results for the listener
    public static Integer taskCode = AppLogTask.class.getName().hashCode();
    /**
     * Result of the last handled reply. It is only built when a listener exists, and it pairs the
     * server's success flag with the request that produced it.
     */
    private FlaggedValue<AppLogDTO> logResult;
    /**
     * Holds the request from the most recent sendLogs call, and handleLogResponse reads it. If
     * sendLogs runs twice before the first reply arrives, that first reply is paired with the
     * second request.
     */
    private AppLogDTO logRequest;

    public AppLogTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A failed checkResponse or a missing data block throws, and the catch turns it into an error
     * dialog plus an EmptyResult. The listener therefore gets either a full FlaggedValue or
     * nothing usable.
     */
    private void handleLogResponse(BaseSuccessResponse response) {
        try {
            checkResponse(response);
            BaseSuccessResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            if (listener != null) {
                logResult = new FlaggedValue<>(data.getSuccess(), logRequest);
                listener.onResult(new TaskResult(logResult, taskCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskCode));
        }
    }

    public void sendLogs(List<AppLogEntry> logs) {
        Retrofit apiService = ApiClientFactory.createApiService(context);
        // A null list returns here without sending a request and without calling the listener, so
        // a caller waiting on taskCode gets no reply.
        if (logs == null) return;
        String imei = DeviceInfo.getImei(context);
        String deviceName = DeviceInfo.getDeviceName();
        logRequest = new AppLogDTO();
        logRequest.setUserId(AppSessionHelper.getUserId(context));
        logRequest.setOsVersion(Build.VERSION.RELEASE);
        logRequest.setOrgId(AppSessionHelper.getOrgId(context));
        logRequest.setImei(imei);
        logRequest.setDeviceName(deviceName);
        // Entries are converted to transfer objects by AppLogItemMapper before they are attached
        // to the request.
        logRequest.setLogs(AppLogItemMapper.toAppLogItemDtoList(logs));
        Call<BaseSuccessResponse> request = apiService.create(AppLogService.class).sendAppLogs(logRequest);
        addCall(request);
        // No progress indicator is shown for this upload, so neither callback has anything to
        // hide.
        request.enqueue(new ApiCallback<BaseSuccessResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), taskCode));
                }
            }

            @Override
            public void onSuccess(Response<BaseSuccessResponse> response) {
                handleLogResponse(response.body());
            }
        });
    }
}
