package app.ims2;

import android.content.Context;

import app.api.CampaignPermissions;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ImsDetailsDTO;
import com.dalveno.generic.response.ImsDetailsResponse;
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

/**
 * Loads the details of one IMS record by id.
 */
public class ImsDetailsTask extends BaseTask {
    public static Integer requestTag = ImsDetailsTask.class.getName().hashCode();

    public ImsDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The id is sent as given, including null.
     */
    public void fetchDetails(Long id) {
        u_2 apiClient = ApiClientFactory.createAuthenticatedService(context);
        b_2<ImsDetailsResponse> call = apiClient.b(CampaignPermissions.class).getImsDetails(id);
        showProgress();
        addCall(call);
        call.p(new ApiCallback<ImsDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onResponse(t_2<ImsDetailsResponse> response) {
                hideProgress();
                ImsDetailsResponse res = response.a();
                handleDetailsResponse(res);
            }
        });
    }

private void handleDetailsResponse(ImsDetailsResponse response) {
    try {
        checkMicroServiceResponse(response);
        // data is not null-checked. A response without data reaches the listener as a null result,
        // not an EmptyResult.
        ImsDetailsDTO data = response.getData();
        if (listener != null)
            listener.onResult(new TaskResult(data, requestTag));
    } catch (Exception exception) {
        // Only failures raised by the response check or by the listener itself reach this path.
        DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
        if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
    }
}


}
