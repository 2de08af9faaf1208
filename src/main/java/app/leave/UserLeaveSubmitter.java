/*
 * Sends one leave record to the server through the user-leave edit endpoint and reports the
 * outcome to a ResultListener. submitUserLeave builds the Retrofit call, shows progress, registers
 * the call with the base task and enqueues it. The asynchronous callback hides progress and then
 * either hands the response to handleAddResponse or, on failure, reports an EmptyResult. Every
 * result the listener sees is tagged with requestTag, and failures of any kind arrive as an
 * EmptyResult rather than as an exception.
 */
package app.leave;

import android.content.Context;

import app.api.UserLeaveApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import util.DialogUtils;

import exception.ValidationException;

/**
 * UserLeave 提交服务器
 */
public class UserLeaveSubmitter extends BaseTask {
    /**
     * Derived from the fully qualified class name, giving a per-class value that listeners can
     * match results against.
     */
    public static Integer requestTag = UserLeaveSubmitter.class.getName().hashCode();

    /**
     * Initializes a new instance of the {@link UserLeaveSubmitter} class.
     *
     * @param context  the context
     * @param listener the listener
     */
    public UserLeaveSubmitter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Accepts the response only when checkResponse passes, data is present and data carries an id;
     * the listener then receives the whole response body, not just the id. Any exception here,
     * including a NullPointerException from a null body that checkResponse lets through, becomes
     * an error dialog followed by an EmptyResult.
     */
    private void handleAddResponse(BaseAddResponse responseBody) {
        try {
            checkResponse(responseBody);
            BaseAddResponseData baseAddResponseData = responseBody.getData();
            if (baseAddResponseData == null) {
                throw new ValidationException(name, "Data");
            }
            if (baseAddResponseData.getId() == null) {
                throw new ValidationException(name, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(responseBody, requestTag));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    /**
     * 调用服务器接口对UserLeave进行提交
     *
     * @param userLeaveDataTransferObject 提交的UserLeaveDataTransferObject数据
     */
    public void submitUserLeave(UserLeaveDTO userLeaveDataTransferObject) {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        // 处理空指针异常
        if (userLeaveDataTransferObject == null) {
            // An empty DTO is sent instead of skipping the call, so a null argument still produces
            // a request and a result callback.
            userLeaveDataTransferObject = new UserLeaveDTO();
        }

        Call<BaseAddResponse> userLeaveListResponseApiCall = apiClient.create(UserLeaveApi.class)
                .editUserLeave(userLeaveDataTransferObject);
        showProgress();
        addCall(userLeaveListResponseApiCall);
        userLeaveListResponseApiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                BaseAddResponse responseBody = response.body();
                handleAddResponse(responseBody);
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }
        });
    }

}
