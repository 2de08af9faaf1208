/*
 * Requests distributor types and reports their content list to the listener. execute enqueues the
 * call with progress shown and the call registered through addCall. The success callback passes
 * the body to handleResponse. That method needs both the data object and its content list to be
 * present; otherwise it raises ValidationException, shows the message in an error dialog and sends
 * an EmptyResult. A network failure also ends in EmptyResult, with no dialog shown in this method.
 */
package distributor2;

import android.content.Context;

import app.api.DistributorTypeApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.DistributorTypeDto;
import com.dalveno.generic.response.DistributorTypeListResponse;
import com.dalveno.generic.response.DistributorTypeListResponseData;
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

import exception.ValidationException;

public class DistributorTypeTask extends BaseTask {
    public static  Integer tag = DistributorTypeTask.class.getName().hashCode();

    public DistributorTypeTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    @Override
    public void execute() {
        DistributorTypeApi service = ApiClientFactory
                .createAuthenticatedService(context)
                .create(DistributorTypeApi.class);
        // Both arguments are fixed at zero and passed as they are, so the request never varies
        // with task state.
        Call<DistributorTypeListResponse> call = service.listDistributorTypes(
                0,
                0
        );
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DistributorTypeListResponse>(context) {
            @Override
            public void onSuccess(Response<DistributorTypeListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) {
                    TaskResult taskResult = new TaskResult(new EmptyResult(), tag);
                    listener.onResult(taskResult);
                }
            }
        });
    }

    private void handleResponse(DistributorTypeListResponse response) {
        try {
            checkResponse(response);
            DistributorTypeListResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            List<DistributorTypeDto> content = data.getContent();
            // A missing list is an error here, so the listener gets either a non-null list or an
            // EmptyResult.
            if (content == null) {
                throw new ValidationException(name, "List");
            }
            if (listener != null) {
                TaskResult taskResult = new TaskResult(content, tag);
                listener.onResult(taskResult);
            }
        } catch (Exception e) {
            // The error dialog is requested first, then EmptyResult is sent, which matches the
            // payload of the network-failure path.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                TaskResult taskResult = new TaskResult(new EmptyResult(), tag);
                listener.onResult(taskResult);
            }
        }
    }
}
