/*
 * Sends one ApproveDisapproveDTO to approveElvaRix and reports the outcome to the listener given
 * to the constructor. approve builds the Retrofit call, shows progress, registers the call with
 * addCall and enqueues it. The callback hides progress, then either reports EmptyResult on failure
 * or passes the body to onApproveResponse, which checks it and delivers the
 * BaseApproveResponseData. Every result carries requestId, so a listener shared by several tasks
 * can tell them apart.
 */
package app.elvarix;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.lovello.R;

import app.api.ElvaRixApi;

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

public class ElvaRixApprover extends BaseTask {

    // Tags the results this task hands to its listener.
    public static Integer requestId = ElvaRixApprover.class.getName().hashCode();

    public ElvaRixApprover(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Unlike ElvaRixSaver.save, this has no null check, so whatever is passed goes into the
     * request.
     */
    public void approve(ApproveDisapproveDTO data) {
        // A fresh Retrofit client is built from the context on each call, so no client is kept
        // between approvals.
        Retrofit client = ApiClientFactory.createApiService(context);
        Call<BaseApproveResponse> apiCall = client.create(ElvaRixApi.class).approveElvaRix(data);
        showProgress();
        addCall(apiCall);
        // enqueue returns at once; onFailure and onSuccess run later, after approve has already
        // returned.
        apiCall.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                // Transport failures show no dialog here; the listener learns of them only through
                // EmptyResult.
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                onApproveResponse(response.body());
            }
        });
    }

    /**
     * Success needs a non-null body, a non-null data block and getSuccess() true. Anything else,
     * including the NullPointerException a null body causes at data.getData(), lands in the catch,
     * shows its message in an error dialog and sends EmptyResult. If listener.onResult throws
     * inside the try, the same catch then calls the listener again with EmptyResult.
     */
    private void onApproveResponse(BaseApproveResponse data) {
        try {
            checkResponse(data);
            BaseApproveResponseData responseData = data.getData();
            if (responseData == null)
                throw new ValidationException(name, "Data");
            if (!responseData.getSuccess())
                throw new ValidationException(name, "Details");
            if (listener != null)
                listener.onResult(new TaskResult(responseData, requestId));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }
}
