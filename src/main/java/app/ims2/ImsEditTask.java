/*
 * Sends changes to an existing IMS record through the CampaignPermissions API on the authenticated
 * client and reports the returned id. edit passes the caller's request unchanged, shows progress
 * and enqueues the call. The reply uses the same response types as the add task, and
 * handleEditResponse requires only a data block. Any failure gives the listener an EmptyResult.
 */
package app.ims2;

import android.content.Context;

import app.api.CampaignPermissions;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ImsEditRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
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

public class ImsEditTask extends BaseTask {
    public static Integer requestTag = ImsEditTask.class.getName().hashCode();

    public ImsEditTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The request goes to the API as given; this task neither checks nor changes it.
     */
    public void edit(ImsEditRequest request) {
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        Call<BaseMicroServiceAddResponse> call = apiClient.create(CampaignPermissions.class).editIms(request);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                hideProgress();
                BaseMicroServiceAddResponse res = response.body();
                handleEditResponse(res);
            }
        });

    }

    private void handleEditResponse(BaseMicroServiceAddResponse response) {
        try {
            // An exception from checkResponse or the data check goes to the catch, which shows an
            // error dialog and sends an EmptyResult.
            checkResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            // The id is forwarded as it is; a null id inside a present data block still counts as
            // a success.
            if (listener != null) listener.onResult(new TaskResult(data.getId(), requestTag));
        } catch (Exception exception) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }
}
