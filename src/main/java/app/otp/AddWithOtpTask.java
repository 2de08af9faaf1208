package app.otp;

import android.content.Context;

import app.api.OtpApi;
import app.common.ApiClientFactory;
import app.exception.ValidationException;
import app.network.ApiCall;
import app.network.ApiClient;
import app.network.ApiResponse;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.ResultListener;
import app.task.TaskResult;
import app.util.DialogUtils;

import com.dalveno.generic.dto.OtpDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

/**
 * Add task
 *
 */
public class AddWithOtpTask extends BaseTask {
    /**
     * Tags every TaskResult from this task; it is derived from the class name.
     */
    public static Integer taskId = AddWithOtpTask.class.getName().hashCode();

    /**
     * When true, submit updates the record named by recordId instead of adding one. recordId is
     * read only in that case.
     */
    private boolean update;
    private String recordId;

    public AddWithOtpTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleAddResponse(BaseAddResponse response) {
        // Success delivers the record id as a Long. A missing data block or id is an error, shown
        // in a dialog and followed by an EmptyResult.
        try {
            checkResponse(response);
            BaseAddResponseData responseData = response.getData();
            if (responseData == null) throw new ValidationException(errorSource, "Data");
            Long id = responseData.getId();

            if (id == null) throw new ValidationException(errorSource, "Details");

            if (listener != null) {
                listener.onResult(new TaskResult(id, taskId));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskId));
        }
    }

    /**
     * Post request; updates the record when {@link #setUpdate(boolean)} is set, otherwise adds a new one
     */
    public void submit(OtpDTO otp) {
        ApiClient apiService = ApiClientFactory.createApiService(context);

        // A null otp returns silently: no loading is shown, no call is made, and the listener gets
        // no result.
        if (otp == null) return;

        ApiCall<BaseAddResponse> call;
        OtpApi api = apiService.create(OtpApi.class);

        // The flags are read at submit time, so setUpdate and setRecordId must be called before
        // it.
        if (update) {
            call = api.update(this.recordId, otp);
        } else {
            call = api.add(otp);
        }
        showLoading();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideLoading();
                // A network failure is also shown to the user here, before the EmptyResult.
                DialogUtils.showDialog(context, R.string.dialog_title_error, t.getMessage());
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }

            @Override
            public void onResponse(ApiResponse<BaseAddResponse> r) {
                hideLoading();
                handleAddResponse(r.body());
            }
        });
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
