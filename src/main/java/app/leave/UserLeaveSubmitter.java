package app.leave;

import android.content.Context;

import app.api.UserLeaveApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import util.DialogUtils;

import validation.ValidationException;

/**
 * UserLeave 提交服务器
 */
public class UserLeaveSubmitter extends BaseTask {
    /**
     * Listeners tell results apart by this tag. It is the hash of the fully qualified class name,
     * so renaming or moving the class changes it.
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
     * Success needs a body whose data carries a non-null id. The listener then gets the whole
     * response body, not just the data.
     */
    private void handleAddResponse(BaseAddResponse responseBody) {
        try {
            validateResponse(responseBody);
            BaseAddResponseData baseAddResponseData = responseBody.getData();
            if (baseAddResponseData == null) {
                throw new ValidationException(errorContext, "Data");
            }
            if (baseAddResponseData.getId() == null) {
                throw new ValidationException(errorContext, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(responseBody, requestTag));
            }
        } catch (Exception e) {
            // Any exception above, including the checks, shows an error dialog with its message
            // and still reports an EmptyResult, so the listener hears back either way.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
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
        u_2 apiClient = ApiClientFactory.createApiService(context);
        // 处理空指针异常
        if (userLeaveDataTransferObject == null) {
            // The request is still sent, carrying an empty DTO in place of null.
            userLeaveDataTransferObject = new UserLeaveDTO();
        }

        b_2<BaseAddResponse> userLeaveListResponseApiCall = apiClient.b(UserLeaveApi.class)
                .editUserLeave(userLeaveDataTransferObject);
        showProgress();
        trackCall(userLeaveListResponseApiCall);
        userLeaveListResponseApiCall.p(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(t_2<BaseAddResponse> response) {
                hideProgress();
                BaseAddResponse responseBody = response.a();
                handleAddResponse(responseBody);
            }

            // A failed call shows no dialog here and only sends an EmptyResult, unlike failures
            // caught in handleAddResponse.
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
