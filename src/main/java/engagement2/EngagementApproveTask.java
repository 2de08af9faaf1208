/*
 * Sends an approve or disapprove decision for one engagement and, when the server reports success,
 * gives the listener that same decision back. approveEngagement stores the flag in the approved
 * field, wraps the id and flag in an ApproveDisapproveDTO, and queues the call. handleResponse
 * later reads that field, so the field is what links the request to its answer. Failed validation,
 * a false success flag and a network failure each produce an EmptyResult, and only the validation
 * path also shows an error dialog.
 */
package engagement2;

import android.content.Context;

import app.api.ProjectEngagementApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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
 * Task for approve or disapprove of engagements
 */
public class EngagementApproveTask extends BaseTask {
    public static Integer requestCode = EngagementApproveTask.class.getName().hashCode();
    /**
     * Written by approveEngagement before the request is queued and read in handleResponse when
     * the reply arrives, so it holds the flag from the latest call.
     */
    private Boolean approved;

    public EngagementApproveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseApproveResponse response) {
        try {
            super.checkResponse(response);
            BaseApproveResponseData addData = response.getData();
            if (addData == null) throw new ValidationException(name,"Data");
            boolean result = addData.getSuccess();
            // A false success flag is turned into a ValidationException so that it takes the same
            // error path as missing data.
            if (!result) throw new ValidationException(name,"Details");
            if (listener != null) {
                // The result carries the approval flag the caller asked for, not a value read from
                // the server's reply.
                listener.onResult(new TaskResult(approved, requestCode));
            }
        } catch (Exception ex) {
            String msg = ex.getMessage();
            DialogUtils.showDialog(context, R.string.dialog_title_error, msg);
            if (listener != null) {
                TaskResult result1 = new TaskResult(new EmptyResult(), requestCode);
                listener.onResult(result1);
            }
        }
    }

    /**
     * approve or disapprove an engagement
     *
     */
    public void approveEngagement(Long engagementId, Boolean approved) {
        this.approved = approved;
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        ApproveDisapproveDTO approveDisapproveDTO = new ApproveDisapproveDTO();
        approveDisapproveDTO.setId(engagementId);
        approveDisapproveDTO.setIsApproved(approved);
        Call<BaseApproveResponse> call =
                apiClient.create(ProjectEngagementApi.class).approveProjectEngagement(approveDisapproveDTO);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A network failure sends the listener an EmptyResult with no message and no
                // dialog.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> apiResponse) {
                hideProgress();
                BaseApproveResponse response = apiResponse.body();
                handleResponse(response);
            }
        });
    }
}
