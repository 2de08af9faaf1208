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
import task.ResultListener;
import task.TaskResult;

import java.util.List;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import validation.ValidationException;

/**
 * Task to retrieve movement list
 */

public class MovementListLoader extends BaseTask {

    /**
     * Every result this task delivers, on success or failure, carries this value. It is the hash
     * of the class name.
     */
    public static Integer requestCode = MovementListLoader.class.getName().hashCode();
    /**
     * Set through setListRequest before execute. execute sends whatever is here, null included.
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
        u_2 apiClient = ApiClientFactory.createAuthenticatedService(context);
        b_2<MovementListResponse> apiCall =
                apiClient.b(MovementApi.class).getMovementList(listRequest);
        showProgress();
        addCall(apiCall);
        apiCall.p(new ApiCallback<MovementListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(t_2<MovementListResponse> response) {
                hideProgress();
                handleListResponse(response.a());
            }
        });
    }

    /**
     * handles the response from Movement List Response
     */
    private void handleListResponse(MovementListResponse response) {
        try {
            // Checked with checkMicroServiceResponse, as the other movement tasks do.
            checkMicroServiceResponse(response);
            MovementListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            // Unlike the dealer payment list, a null content list is not rejected here. The
            // listener must handle null, an empty list, and the EmptyResult sent on failure.
            List<MovementListDto> movementList = data.getContent();
            if (listener != null) listener.onResult(new TaskResult(movementList, requestCode));
        } catch (Exception e) {
            // The exception message is shown as is, and an EmptyResult is then reported.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    public void setListRequest(MovementListRequest listRequest) {
        this.listRequest = listRequest;
    }
}
