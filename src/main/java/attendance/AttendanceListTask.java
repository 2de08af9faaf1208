package attendance;

import android.content.Context;

import app.api.AttendanceApi;
import app.common.ApiClientFactory;
import app.common.ResultListener;

import com.dalveno.generic.dto.microservice.AttendanceListDto;
import com.dalveno.generic.response.GenericMicroserviceResponse;
import com.dalveno.lovello.R;

import java.util.List;

import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.TaskResult;
import util.DialogUtils;

/**
 * Loads the attendance records of the signed-in user and hands the list to the listener, or an
 * EmptyResult after a failure.
 */
public class AttendanceListTask extends BaseTask {
    public static Integer requestCode = AttendanceListTask.class.getName().hashCode();

    public AttendanceListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * With showLoading the callback shows its own progress dialog until the call ends.
     */
    public void loadAttendance(boolean showLoading) {
        AttendanceApi service = ApiClientFactory.createAuthenticatedService(context).create(AttendanceApi.class);
        Call<GenericMicroserviceResponse<List<AttendanceListDto>>> call = service.listAttendances();
        addCall(call);
        ApiCallback<GenericMicroserviceResponse<List<AttendanceListDto>>> callback =
                new ApiCallback<GenericMicroserviceResponse<List<AttendanceListDto>>>(context) {
                    @Override
                    public void onSuccess(Response<GenericMicroserviceResponse<List<AttendanceListDto>>> response) {
                        handleResponse(response.body());
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                        }
                    }
                };
        callback.setShowLoading(showLoading);
        call.enqueue(callback);
    }

    private void handleResponse(GenericMicroserviceResponse<List<AttendanceListDto>> response) {
        try {
            checkResponse(response);
            List<AttendanceListDto> list = response.getData();
            if (list == null) throw new ValidationException(name, "List");
            if (listener != null) {
                listener.onResult(new TaskResult(list, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }
}
