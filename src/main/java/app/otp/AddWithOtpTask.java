/*
 * Posts an OTP record to the server and reports the new record's id to a ResultListener. The
 * caller sets the update flag and the record id, then calls submit. submit picks one of two OtpApi
 * endpoints, enqueues the call with progress shown, and the callback hands the body to
 * handleAddResponse. Once a call is enqueued, the listener, if set, gets one result tagged with
 * taskId: a Long id on success, or an EmptyResult after an error dialog.
 */
package app.otp;

import android.content.Context;

import app.api.OtpApi;
import app.common.ApiClientFactory;
import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DialogUtils;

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
     * Hash of the class name; a listener shared by several tasks compares the TaskResult id
     * against it to tell which task answered.
     */
    public static Integer taskId = AddWithOtpTask.class.getName().hashCode();

    /**
     * Defaults to false, so without setUpdate the add endpoint is used.
     */
    private boolean update;
    private String recordId;

    public AddWithOtpTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData responseData = response.getData();
            if (responseData == null) throw new ValidationException(name, "Data");
            Long id = responseData.getId();

            // The id is the only payload, so a response whose data carries no id counts as failed.
            if (id == null) throw new ValidationException(name, "Details");

            if (listener != null) {
                listener.onResult(new TaskResult(id, taskId));
            }
        } catch (Exception e) {
            // Exceptions thrown above end here, including a NullPointerException from a null body,
            // so the listener gets an EmptyResult instead of nothing.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskId));
        }
    }

    /**
     * Post request; updates the record when {@link #setUpdate(boolean)} is set, otherwise adds a new one
     */
    public void submit(OtpDTO otp) {
        Retrofit apiService = ApiClientFactory.createApiService(context);

        // A null OTP returns quietly: no request, no progress, no listener result.
        if (otp == null) return;

        Call<BaseAddResponse> call;
        OtpApi api = apiService.create(OtpApi.class);

        // Update mode sends recordId along with the OTP to generateSelfOtp; recordId is read here,
        // so setRecordId must be called before submit.
        if (update) {
            call = api.generateSelfOtp(this.recordId, otp);
        } else {
            call = api.generateOtp(otp);
        }
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                DialogUtils.showDialog(context, R.string.dialog_title_error, t.getMessage());
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> r) {
                hideProgress();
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
