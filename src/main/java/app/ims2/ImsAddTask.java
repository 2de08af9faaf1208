/*
 * Creates an IMS record through the CampaignPermissions API, using the authenticated client, and
 * reports the new id. add sends the request DTO unchanged, shows progress and enqueues the call.
 * handleAddResponse requires a data block and passes its id to the listener. A call failure or a
 * failed check sends an EmptyResult instead.
 */
package app.ims2;

import android.content.Context;

import app.api.CampaignPermissions;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.ImsAddRequestDto;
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

public class ImsAddTask extends BaseTask {
    public static Integer requestTag = ImsAddTask.class.getName().hashCode();

    public ImsAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The dto is handed to the API as given; this task neither checks nor changes it.
     */
    public void add(ImsAddRequestDto dto) {
        // Requests go through ApiClientFactory's authenticated client, not the plain one the
        // engagement tasks use.
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        Call<BaseMicroServiceAddResponse> call = apiClient.create(CampaignPermissions.class).addIms(dto);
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
                handleAddResponse(res);
            }
        });

    }

    private void handleAddResponse(BaseMicroServiceAddResponse response) {
        try {
            // An exception from checkResponse or the data check goes to the catch, which shows the
            // message in an error dialog and sends an EmptyResult.
            checkResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            // Only the data block is required; its id is forwarded as it is, so a null id still
            // reaches the listener as a result rather than an EmptyResult.
            if (listener != null) listener.onResult(new TaskResult(data.getId(), requestTag));
        } catch (Exception exception) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }


}
