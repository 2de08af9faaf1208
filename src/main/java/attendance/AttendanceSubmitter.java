package attendance;

import android.content.Context;

import app.api.AttendanceApi;
import app.common.ApiClientFactory;
import app.common.ResultListener;

import com.dalveno.generic.dto.AttendanceRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.lovello.R;

import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.TaskResult;
import util.DialogUtils;

/**
 * Submits one attendance (in or out) and hands the whole answer to the listener, whose timestamp
 * tells when the server recorded it, or an EmptyResult after a failure.
 */
public class AttendanceSubmitter extends BaseTask {
    public static Integer requestCode = AttendanceSubmitter.class.getName().hashCode();

    public AttendanceSubmitter(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void submit(AttendanceRequest request) {
        // A null request sends nothing and never calls the listener.
        if (request == null) return;
        AttendanceApi service = ApiClientFactory.createAuthenticatedService(context).create(AttendanceApi.class);
        Call<BaseMicroServiceAddResponse> call = service.addAttendance(request);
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
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }
        });
    }

    private void handleResponse(BaseMicroServiceAddResponse response) {
        try {
            checkResponse(response);
            if (response.getData() == null) throw new ValidationException(name, "Data");
            if (listener != null) {
                listener.onResult(new TaskResult(response, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }
}
