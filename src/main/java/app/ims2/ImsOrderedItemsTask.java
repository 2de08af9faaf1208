package app.ims2;

import android.content.Context;

import app.api.CampaignPermissions;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.ImsAddRequestDto;
import com.dalveno.generic.response.ImsOrderedItemsForDeliveryResponse;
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
 * Asks for the items ordered for delivery that match an IMS add request, and reports the response
 * data.
 */
public class ImsOrderedItemsTask extends BaseTask {
    public static Integer requestTag = ImsOrderedItemsTask.class.getName().hashCode();

    public ImsOrderedItemsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void fetchOrderedItems(ImsAddRequestDto dto) {
        // A null dto means no request and no listener call.
        if (dto == null) return;
        u_2 apiClient = ApiClientFactory.createAuthenticatedService(context);
        b_2<ImsOrderedItemsForDeliveryResponse> call = apiClient.b(CampaignPermissions.class).getOrderedItemsForDelivery(dto);
        showProgress();
        addCall(call);
        call.p(new ApiCallback<ImsOrderedItemsForDeliveryResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                // A transport failure reports a bare EmptyResult with no message.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onResponse(t_2<ImsOrderedItemsForDeliveryResponse> response) {
                hideProgress();
                ImsOrderedItemsForDeliveryResponse res = response.a();
                handleOrderedItemsResponse(res);
            }
        });
    }

    private void handleOrderedItemsResponse(ImsOrderedItemsForDeliveryResponse response) {
        try {
            checkMicroServiceResponse(response);
            // The data is passed on unchecked, so the listener may receive null as a success
            // result.
            if (listener != null) listener.onResult(new TaskResult(response.getData(), requestTag));
        } catch (Exception exception) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }
}
