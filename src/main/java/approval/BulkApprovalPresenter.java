/*
 * Sends a bulk visit approval or rejection to VisitApi and reports the outcome to a ResultListener
 * under one shared request code. approveBulk remembers the approve flag, shows progress and queues
 * the call. On success the body is checked and the listener gets the flag back; handleResponse
 * shows an error dialog before sending an EmptyResult on any problem, while onFailure sends one
 * without a dialog.
 */
package approval;

import android.content.Context;

import app.api.VisitApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.BulkApprovalDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.lovello.R;

import retrofit2.Call;
import retrofit2.Response;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import util.DialogUtils;

import exception.ValidationException;

public class BulkApprovalPresenter extends BaseTask {
    /**
     * Derived from the class name's hash, so every instance reports under the same code.
     */
    public static Integer requestCode = BulkApprovalPresenter.class.getName().hashCode();
    /**
     * Set on each approveBulk call and read when its response arrives, so one instance should run
     * one call at a time.
     */
    private Boolean approved;

    public BulkApprovalPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            // A missing data block and success false both become a ValidationException, which is
            // routed into the catch below like any other error.
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            if(!data.getSuccess()){
                throw new ValidationException(name, "Details");
            }
            if(listener != null){
                listener.onResult(new TaskResult(approved, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage() );
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    public void approveBulk(BulkApprovalDTO dto) {
        // A null dto returns at once without notifying the listener.
        if(dto == null){
            return;
        }
        approved = dto.getIsApproved();
        VisitApi api = ApiClientFactory.createApiService(context).create(VisitApi.class);
        Call<BaseApproveResponse> call = api.bulkApproveVisits(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
