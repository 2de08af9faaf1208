/*
 * Loads the details of one IMS record by id through the authenticated CampaignPermissions client
 * and passes them to the listener. fetchDetails enqueues the request with progress shown.
 * handleDetailsResponse runs only checkResponse before forwarding the data. A call failure or an
 * exception in checkResponse sends an EmptyResult instead.
 */
package app.ims2;

import android.content.Context;

import app.api.CampaignPermissions;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ImsDetailsDTO;
import com.dalveno.generic.response.ImsDetailsResponse;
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

public class ImsDetailsTask extends BaseTask {
    public static Integer requestTag = ImsDetailsTask.class.getName().hashCode();

    public ImsDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The id goes to the endpoint as given, with no check in this task.
     */
    public void fetchDetails(Long id) {
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        Call<ImsDetailsResponse> call = apiClient.create(CampaignPermissions.class).getImsDetails(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ImsDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<ImsDetailsResponse> response) {
                hideProgress();
                ImsDetailsResponse res = response.body();
                handleDetailsResponse(res);
            }
        });
    }

private void handleDetailsResponse(ImsDetailsResponse response) {
    try {
        checkResponse(response);
        // There is no check on the data here, so after checkResponse passes, whatever getData
        // returns, null included, reaches the listener as a success.
        ImsDetailsDTO data = response.getData();
        if (listener != null)
            listener.onResult(new TaskResult(data, requestTag));
    } catch (Exception exception) {
        // Only an exception from checkResponse or the listener call leads here, and its message is
        // shown in an error dialog.
        DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
        if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
    }
}


}
