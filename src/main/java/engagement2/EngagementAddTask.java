package engagement2;

import android.content.Context;

import app.api.ProjectEngagementApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import core.ApiCallback;
import core.BaseTask;
import core.EmptyResult;
import core.ResultListener;
import core.TaskResult;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import exception.ValidationException;

/**
 * Task for adding an engagement
 */
public class EngagementAddTask extends BaseTask {
    public static Integer requestCode = EngagementAddTask.class.getName().hashCode();

    public EngagementAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Every path ends with one listener call: the new id on success, or an EmptyResult after the
     * error dialog otherwise.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            super.checkResponse(response);
            BaseAddResponseData addData = response.getData();
            if (addData == null) throw new ValidationException(errorContext,"Data");
            Long id = addData.getId();
            if (id == null) throw new ValidationException(errorContext,"Details");
            if (listener != null) {
                // The listener tells a created engagement from a failure by the result type, Long
                // or EmptyResult.
                listener.onResult(new TaskResult(id, requestCode));
            }
        } catch (Exception ex) {
            String msg = ex.getMessage();
            DialogUtils.showDialog(context, R.string.dialog_title_error, msg);
            if (listener != null) {
                TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                listener.onResult(result);
            }
        }
    }


    /**
     * add engagement
     *
     * @param engagementDTO
     */
    public void addEngagement(EngagementDTO engagementDTO) {
        // A null DTO returns silently, so no progress, request or callback follows.
        if (engagementDTO == null) return;
        u_2 apiClient = ApiClientFactory.createApiService(context);
        b_2<BaseAddResponse> call = apiClient.b(ProjectEngagementApi.class).addEngagement(engagementDTO);
        showProgress();
        addCall(call);
        call.p(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // No dialog here, unlike handleResponse. The failure message travels inside the
                // EmptyResult so the caller can show it.
                hideProgress();
                String msg = t.getMessage();
                EmptyResult result = new EmptyResult();
                result.setMessage(msg);
                if (listener != null) {
                    listener.onResult(new TaskResult(result, requestCode));
                }
            }

            @Override
            public void onResponse(t_2<BaseAddResponse> apiResponse) {
                hideProgress();
                BaseAddResponse response = apiResponse.a();
                handleResponse(response);
            }
        });
    }
}
