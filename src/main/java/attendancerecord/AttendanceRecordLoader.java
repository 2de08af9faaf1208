package attendancerecord;

import android.content.Context;

import app.api.UserRoleApi;
import app.common.ApiClientFactory;
import app.common.ResultListener;

import com.dalveno.generic.dto.microservice.UserRoleDto;
import com.dalveno.generic.response.UserRoleListSubordinatesResponse;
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
 * Loads the roles under the signed-in user's role, whose attendance records the user may see,
 * and hands the list to the listener, or an EmptyResult after a failure.
 */
public class AttendanceRecordLoader extends BaseTask {
    public static Integer requestCode = AttendanceRecordLoader.class.getName().hashCode();

    public AttendanceRecordLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        UserRoleApi service = ApiClientFactory.createAuthenticatedService(context).create(UserRoleApi.class);
        Call<UserRoleListSubordinatesResponse> call = service.listSubordinateUserRoles();
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<UserRoleListSubordinatesResponse>(context) {
            @Override
            public void onSuccess(Response<UserRoleListSubordinatesResponse> response) {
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

    private void handleResponse(UserRoleListSubordinatesResponse response) {
        try {
            checkResponse(response);
            List<UserRoleDto> list = response.getData();
            // Only a missing list fails; an empty one is passed on as success.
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
