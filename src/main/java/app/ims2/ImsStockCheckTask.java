/*
 * Checks stock for one IMS record by id through the authenticated CampaignPermissions client and
 * hands the resulting list of stock entries to the listener. checkStock enqueues the call with
 * progress shown. handleStockCheckResponse forwards the list after checkResponse. A call failure
 * or an exception in checkResponse sends an EmptyResult instead.
 */
package app.ims2;

import android.content.Context;

import app.api.CampaignPermissions;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ImsStockCheckDTO;
import com.dalveno.generic.response.ImsStockCheckResponse;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ImsStockCheckTask extends BaseTask {
    public static Integer requestTag = ImsStockCheckTask.class.getName().hashCode();

    public ImsStockCheckTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * id is a primitive long, so no null id can reach the endpoint.
     */
    public void checkStock(long id) {
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        Call<ImsStockCheckResponse> call = apiClient.create(CampaignPermissions.class).checkStock(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ImsStockCheckResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<ImsStockCheckResponse> response) {
                hideProgress();
                ImsStockCheckResponse res = response.body();
                handleStockCheckResponse(res);
            }
        });
    }

    private void handleStockCheckResponse(ImsStockCheckResponse response) {
        try {
            checkResponse(response);
            // The list is forwarded as it is: an empty list, or a null one, reaches the listener
            // as a success, and only checkResponse can turn the reply into an EmptyResult.
            List<ImsStockCheckDTO> data = response.getData();
            if (listener != null) listener.onResult(new TaskResult(data, requestTag));
        } catch (Exception exception) {
            // The exception's message is shown in an error dialog before the empty result goes
            // out.
            DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }
}
