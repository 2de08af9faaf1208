package attendance;

import android.content.Context;

import app.api.AttendanceApi;
import app.common.ApiClientFactory;
import app.common.ResultListener;

import com.dalveno.generic.dto.microservice.MyAttendanceDto;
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

/**
 * Loads today's attendance records of the signed-in user. As with the daily shifts, a failure is
 * reported as the Throwable itself when loading was shown, so the screen can offer a retry after a
 * timeout, and as an EmptyResult otherwise.
 */
public class MyAttendanceLoader extends BaseTask {
    public static Integer requestCode = MyAttendanceLoader.class.getName().hashCode();

    public MyAttendanceLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void load(final boolean showLoading) {
        AttendanceApi service = ApiClientFactory.createAuthenticatedService(context).create(AttendanceApi.class);
        Call<GenericMicroserviceResponse<List<MyAttendanceDto>>> call = service.listMyAttendancesOfToday();
        addCall(call);
        ApiCallback<GenericMicroserviceResponse<List<MyAttendanceDto>>> callback =
                new ApiCallback<GenericMicroserviceResponse<List<MyAttendanceDto>>>(context) {
                    @Override
                    public void onSuccess(Response<GenericMicroserviceResponse<List<MyAttendanceDto>>> response) {
                        handleResponse(response.body());
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (listener != null) {
                            Object data = showLoading ? error : new EmptyResult();
                            listener.onResult(new TaskResult(data, requestCode));
                        }
                    }
                };
        callback.setShowLoading(showLoading);
        call.enqueue(callback);
    }

    private void handleResponse(GenericMicroserviceResponse<List<MyAttendanceDto>> response) {
        try {
            checkResponse(response);
            List<MyAttendanceDto> list = response.getData();
            if (list == null) throw new ValidationException(name, "List");
            if (listener != null) {
                listener.onResult(new TaskResult(list, requestCode));
            }
        } catch (Exception ex) {
            showDialog(R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }
}
