/*
 * Asks MovementApi, through the authenticated client, for the on-move state and passes the boolean
 * from the response data to the listener. The call takes no arguments, so this task needs no
 * setter before execute. A failed call, a failed checkResponse or missing data gives an
 * EmptyResult under the same request code instead of a Boolean.
 */
package movement;

import android.content.Context;

import api.MovementApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.response.IsOnMoveResponse;
import com.dalveno.generic.response.IsOnMoveResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

/**
 * Task to check if the user is on move or not
 */
public class MovementOnMoveChecker extends BaseTask {
    public static Integer requestCode = MovementOnMoveChecker.class.getName().hashCode();

    public MovementOnMoveChecker(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * calls to the API to check if the logged in user is on move or not
     */
    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        Call<IsOnMoveResponse> apiCall =
                apiClient.create(MovementApi.class).isOnMove();
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<IsOnMoveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<IsOnMoveResponse> response) {
                hideProgress();
                handleOnMoveResponse(response.body());
            }
        });
    }

    /**
     * handles the response from Is On Move Response
     */
    private void handleOnMoveResponse(IsOnMoveResponse response) {
        try {
            checkResponse(response);
            IsOnMoveResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            // The boxed value is forwarded without a null check, so the listener may receive null
            // as well as true or false.
            Boolean isOnMove = data.getOnMove();
            if (listener != null)
                listener.onResult(new TaskResult(isOnMove, requestCode));
        } catch (Exception e) {
            // Shows the exception message, then sends an EmptyResult so the listener still gets a
            // result.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }
}
