/*
 * Approves or rejects one customer engagement by id and reports the decision back. approve stores
 * the requested flag in a field, sends an ApproveDisapproveDTO holding the id and flag, and
 * enqueues the call with progress shown. When the server reports success, handleApproveResponse
 * sends that stored flag to the listener. A call failure, a failed check or an unsuccessful reply
 * sends an EmptyResult instead.
 */
package app.engagement;

import android.content.Context;

import app.api.CustomerEngagementApi;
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

public class EngagementApproveTask extends BaseTask {
    public static Integer requestTag = EngagementApproveTask.class.getName().hashCode();
    /**
     * Holds the flag from the latest approve call so the response handler can report it; if
     * approve is called again before the first reply arrives, the value is replaced and both
     * results carry the later flag.
     */
    private Boolean approved;

    public EngagementApproveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void approve(Long id, Boolean approved) {
        // The flag is stored before the request is sent, so it is in place when the callback reads
        // it.
        this.approved = approved;
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(id);
        dto.setIsApproved(approved);
        Call<BaseApproveResponse> call = apiClient.create(CustomerEngagementApi.class).approveCustomerEngagement(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                BaseApproveResponse res = response.body();
                handleApproveResponse(res);
            }
        });
    }

    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }

            // A reply without success becomes a ValidationException, so the caller gets an
            // EmptyResult and an error dialog rather than the flag.
            if (!data.getSuccess()) {
                throw new ValidationException(name, "Details");
            }
            // The result is the value the caller asked for, not a value read from the response.
            if (listener != null) listener.onResult(new TaskResult(approved, requestTag));
        } catch (Exception exception) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }
}
