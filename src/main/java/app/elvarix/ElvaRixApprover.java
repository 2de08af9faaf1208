package app.elvarix;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.lovello.R;

import app.api.ElvaRixApi;

import utils.DialogUtils;

import base.ApiCallback;
import base.BaseTask;
import base.EmptyResult;
import base.ResultListener;
import base.TaskResult;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import exception.ValidationException;

/**
 * Sends an approve or disapprove request. Each call ends in one TaskResult tagged with requestId.
 */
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
        u_2 client = ApiClientFactory.getClient(context);
        b_2<BaseApproveResponse> apiCall = client.b(ElvaRixApi.class).approveElvaRix(data);
        showProgress();
        addCall(apiCall);
        apiCall.p(new ApiCallback<BaseApproveResponse>(context) {
            // On a transport error the listener gets EmptyResult with no dialog, so telling the
            // user is left to the listener.
            @Override
            public void onError(Throwable e) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(t_2<BaseApproveResponse> response) {
                hideProgress();
                onApproveResponse(response.a());
            }
        });
    }

    /**
     * Success needs a data block whose success flag is true, and the listener gets that data
     * block, not the outer response. A false flag shows the "Details" validation message and
     * yields EmptyResult.
     */
    private void onApproveResponse(BaseApproveResponse data) {
        try {
            checkResponse(data);
            BaseApproveResponseData responseData = data.getData();
            if (responseData == null)
                throw new ValidationException(fieldName, "Data");
            if (!responseData.getSuccess())
                throw new ValidationException(fieldName, "Details");
            if (listener != null)
                listener.onResult(new TaskResult(responseData, requestId));
        } catch (Exception ex) {
            DialogUtils.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }
}
