/*
 * Fetches the list of visited customer ids from the engagement API and hands it to the listener as
 * a List of Long. execute takes no inputs and the task has no filter fields, so every run sends
 * the same request. The response handler requires a data block and a content list. On any failure,
 * whether the call fails or a check fails, the listener gets an EmptyResult instead.
 */
package app.engagement;

import android.content.Context;

import app.api.CustomerEngagementApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.response.VisitedCustomerIdListResponse;
import com.dalveno.generic.response.VisitedCustomerIdListResponseData;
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

public class VisitedCustomerIdListTask extends BaseTask {
    public static Integer requestTag = VisitedCustomerIdListTask.class.getName().hashCode();

    public VisitedCustomerIdListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        // No criteria are built here; the endpoint is called with no arguments.
        CustomerEngagementApi api =
                ApiClientFactory.createApiService(context).create(CustomerEngagementApi.class);
        Call<VisitedCustomerIdListResponse> call = api.listVisitedCustomerIds();
        showProgress();
        // Registering the call with the base task before enqueueing matches the other tasks, and
        // progress is hidden again on both callback paths.
        addCall(call);
        call.enqueue(new ApiCallback<VisitedCustomerIdListResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<VisitedCustomerIdListResponse> response) {
                hideProgress();
                VisitedCustomerIdListResponse res = response.body();
                handleVisitedIdsResponse(res);
            }
        });

    }

    private void handleVisitedIdsResponse(VisitedCustomerIdListResponse response) {
        try {
            // Any exception from checkResponse or the null checks below goes to the catch, which
            // shows the message in an error dialog.
            checkResponse(response);
            VisitedCustomerIdListResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            // A null content list is a failure, while an empty list is a success and is passed on.
            List<Long> list = data.getContent();
            if (list == null) {
                throw new ValidationException(name, "List");
            }
            if (listener != null) listener.onResult(new TaskResult(list, requestTag));
        } catch (Exception exception) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }
}
