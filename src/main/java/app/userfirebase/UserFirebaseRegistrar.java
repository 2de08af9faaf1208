/*
 * Registers a Firebase token for a user through UserFirebaseApi.addUserFirebaseInfo and returns
 * the new record's id to the listener under requestId. Callers set both the token and the user
 * before execute. execute copies them into a UserFirebaseInfoDTO, registers the call with addCall
 * and enqueues it, and the response body then goes to handleAddResponse. This task never shows or
 * hides a progress indicator.
 */
package app.userfirebase;

import android.content.Context;

import app.api.UserFirebaseApi;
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

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

public class UserFirebaseRegistrar extends BaseTask {

    /**
     * Derived from the class name's hash, so the id is the same on every run and tells
     * registration results apart from the approver's.
     */
    public static Integer requestId = UserFirebaseRegistrar.class.getName().hashCode();


    /**
     * Both fields are read only when execute runs, so setToken and setUser must be called first.
     * Either one left unset is sent as null.
     */
    private String token;
    private UserDTO user;

    public UserFirebaseRegistrar(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    /**
     * Rejects a null data block and a null id with ValidationException; a valid response yields
     * the Long id as the result. Every failure, including anything from checkResponse, shows a
     * dialog and sends an EmptyResult, so listeners check the result type before treating it as a
     * Long.
     */
    private void handleAddResponse(BaseAddResponse response) {
        Context context = this.context;
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new ValidationException(name,"Data");
            Long id = data.getId();
            if (id == null) throw new ValidationException(name,"Details");

            if(listener != null) {
                listener.onResult(new TaskResult(id, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

    @Override
    public void execute() {
        Context context = this.context;
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        UserFirebaseInfoDTO criteria = new UserFirebaseInfoDTO();
        criteria.setUser(user);
        criteria.setToken(token);
        Call<BaseAddResponse> call = apiClient.create(UserFirebaseApi.class).addUserFirebaseInfo(criteria);
        addCall(call);
        // Neither callback touches progress, consistent with execute never calling showProgress.
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                if(listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                handleAddResponse(response.body());
            }
        });

    }
}
