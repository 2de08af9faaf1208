package app.ims2;

import android.content.Context;

import app.api.CampaignPermissions;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ImsEditRequest;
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
 * Edits an IMS record. The response has the same type as an add, and its id is reported on
 * success.
 */
public class ImsEditTask extends BaseTask {
    public static Integer requestTag = ImsEditTask.class.getName().hashCode();

    public ImsEditTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void edit(ImsEditRequest request) {
        u_2 apiClient = ApiClientFactory.createAuthenticatedService(context);
        // The request goes out without a null check.
        b_2<BaseMicroServiceAddResponse> call = apiClient.b(CampaignPermissions.class).editIms(request);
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
                handleEditResponse(res);
            }
        });

    }

    private void handleEditResponse(BaseMicroServiceAddResponse response) {
        try {
            checkMicroServiceResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            if (data == null) {
                // Missing data is a failure. A null id inside data is still reported as success.
                throw new ValidationException(this.errorSource, "Data");
            }
            if (listener != null) listener.onResult(new TaskResult(data.getId(), requestTag));
        } catch (Exception exception) {
            // Any failure here shows an error dialog, then reports an EmptyResult.
            DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }
}
