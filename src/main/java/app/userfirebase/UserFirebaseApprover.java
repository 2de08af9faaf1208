/*
 * Sends a Firebase token to UserFirebaseApi.deleteUserFirebaseToken and reports the server's
 * success value to the listener under requestId. The caller sets the token with setToken before
 * execute. execute wraps the token in a UserFirebaseInfoDTO, shows progress, registers the call
 * with addCall and enqueues it. The success body goes to handleApproveResponse. Network failures
 * and check failures both end with an EmptyResult.
 */
package app.userfirebase;

import android.content.Context;

import app.api.UserFirebaseApi;
import app.common.ApiClientFactory;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DialogUtils;

import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.lovello.R;

public class UserFirebaseApprover extends BaseTask {

    /**
     * The class-name hash identifies this task's results and stays the same across runs.
     */
    public static Integer requestId = UserFirebaseApprover.class.getName().hashCode();

    /**
     * Package-private and unset until setToken is called. execute reads it when it runs, so a
     * token set afterwards does not reach that request.
     */
    String token;

    public UserFirebaseApprover(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * A missing data block makes getSuccess throw inside the try, so it ends like a checkResponse
     * failure: an error dialog, then an EmptyResult. Otherwise the result carries whatever
     * getSuccess returns.
     */
    private void handleApproveResponse(BaseApproveResponse response) {
        Context context = this.context;
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if(listener != null) {
                listener.onResult(new TaskResult(data.getSuccess(), requestId));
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
        // Only the token is set on the payload; no user is attached to this request.
        UserFirebaseInfoDTO criteria = new UserFirebaseInfoDTO();
        criteria.setToken(token);
        Call<BaseApproveResponse> call = apiClient.create(UserFirebaseApi.class).deleteUserFirebaseToken(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if(listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                handleApproveResponse(response.body());
            }
        });

    }
}
