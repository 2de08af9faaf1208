/*
 * Asks the CampaignPermissions API, on the authenticated client, which ordered items can be
 * delivered for a given IMS add request. fetchOrderedItems enqueues the lookup with progress
 * shown. handleOrderedItemsResponse forwards the data after checkResponse alone. A call failure or
 * a checkResponse error gives the listener an EmptyResult.
 */
package app.ims2;

import android.content.Context;

import app.api.CampaignPermissions;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.ImsAddRequestDto;
import com.dalveno.generic.response.ImsOrderedItemsForDeliveryResponse;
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

public class ImsOrderedItemsTask extends BaseTask {
    public static Integer requestTag = ImsOrderedItemsTask.class.getName().hashCode();

    public ImsOrderedItemsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void fetchOrderedItems(ImsAddRequestDto dto) {
        // A null dto returns at once, with no request, no progress shown and no listener callback.
        if (dto == null) return;
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        // The same DTO type used to create an IMS record serves as the request body for this
        // lookup.
        Call<ImsOrderedItemsForDeliveryResponse> call = apiClient.create(CampaignPermissions.class).getOrderedItemsForDelivery(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ImsOrderedItemsForDeliveryResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<ImsOrderedItemsForDeliveryResponse> response) {
                hideProgress();
                ImsOrderedItemsForDeliveryResponse res = response.body();
                handleOrderedItemsResponse(res);
            }
        });
    }

    private void handleOrderedItemsResponse(ImsOrderedItemsForDeliveryResponse response) {
        try {
            checkResponse(response);
            // The data is forwarded without any check, so null or empty content reaches the
            // listener as a normal result.
            if (listener != null) listener.onResult(new TaskResult(response.getData(), requestTag));
        } catch (Exception exception) {
            // Only an exception from checkResponse or the listener call leads here, and its
            // message is shown in an error dialog.
            DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }
}
