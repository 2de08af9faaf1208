package app.ims2;

import android.content.Context;

import app.api.CampaignPermissions;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.ImsAddRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.lovello.R;

import app.util.DialogUtils;

import app.base.ApiCallback;
import app.base.BaseTask;
import app.base.EmptyResult;
import app.base.ResultListener;
import app.base.TaskResult;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import app.exception.ValidationException;

/**
 * Adds an IMS record through the authenticated client and reports the id from the response.
 */
public class ImsAddTask extends BaseTask {
    public static Integer requestTag = ImsAddTask.class.getName().hashCode();

    public ImsAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The dto goes to the request without a null check.
     */
    public void add(ImsAddRequestDto dto) {
        u_2 apiClient = ApiClientFactory.createAuthenticatedService(context);
        b_2<BaseMicroServiceAddResponse> call = apiClient.b(CampaignPermissions.class).addIms(dto);
        showProgress();
        addCall(call);
        call.p(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onResponse(t_2<BaseMicroServiceAddResponse> response) {
                hideProgress();
                BaseMicroServiceAddResponse res = response.a();
                handleAddResponse(res);
            }
        });

    }

    private void handleAddResponse(BaseMicroServiceAddResponse response) {
        try {
            // These responses are checked with checkMicroServiceResponse, not the checkResponse
            // used by the engagement tasks.
            checkMicroServiceResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(this.errorSource, "Data");
            }
            // Only data is null-checked. A null id in it is still reported as a success result.
            if (listener != null) listener.onResult(new TaskResult(data.getId(), requestTag));
        } catch (Exception exception) {
            // Any failure here shows an error dialog, then reports an EmptyResult.
            DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }


}
