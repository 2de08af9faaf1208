/*
 * Fetches the movement list from MovementApi through the authenticated client, using a
 * MovementListRequest stored by setListRequest before execute. On success the listener receives
 * only the content list from the response data, not the data object. A failed call, a failed
 * checkResponse or a response without data gives an EmptyResult, and the last two also show an
 * error dialog.
 */
package movement;

import android.content.Context;

import api.MovementApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.MovementListDto;
import com.dalveno.generic.dto.MovementListRequest;
import com.dalveno.generic.response.MovementListResponse;
import com.dalveno.generic.response.MovementListResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

/**
 * Task to retrieve movement list
 */

public class MovementListLoader extends BaseTask {

    public static Integer requestCode = MovementListLoader.class.getName().hashCode();
    /**
     * Sent as is; if setListRequest was never called, getMovementList receives null.
     */
    private MovementListRequest listRequest;

    public MovementListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * calls to the API to get the movement list
     */
    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        Call<MovementListResponse> apiCall =
                apiClient.create(MovementApi.class).getMovementList(listRequest);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<MovementListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<MovementListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }
        });
    }

    /**
     * handles the response from Movement List Response
     */
    private void handleListResponse(MovementListResponse response) {
        try {
            checkResponse(response);
            MovementListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            // Content is not checked, so a null list reaches the listener, unlike
            // DrabeNorListLoader, which rejects it.
            List<MovementListDto> movementList = data.getContent();
            // The listener gets the bare list, so it must handle null as well as an empty list.
            if (listener != null) listener.onResult(new TaskResult(movementList, requestCode));
        } catch (Exception e) {
            // Any exception above, including one from a null body, shows this dialog before the
            // EmptyResult.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    /**
     * Replaces the request used by the next execute.
     */
    public void setListRequest(MovementListRequest listRequest) {
        this.listRequest = listRequest;
    }
}
