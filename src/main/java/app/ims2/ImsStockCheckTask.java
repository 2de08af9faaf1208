package app.ims2;

import android.content.Context;

import app.api.CampaignPermissions;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ImsStockCheckDTO;
import com.dalveno.generic.response.ImsStockCheckResponse;
import com.dalveno.lovello.R;

import app.util.DialogUtils;

import app.base.ApiCallback;
import app.base.BaseTask;
import app.base.EmptyResult;
import app.base.ResultListener;
import app.base.TaskResult;

import java.util.List;

import mc.b_2;
import mc.t_2;
import mc.u_2;

/**
 * Runs a stock check for one IMS record and reports the list of ImsStockCheckDTO.
 */
public class ImsStockCheckTask extends BaseTask {
    public static Integer requestTag = ImsStockCheckTask.class.getName().hashCode();

    public ImsStockCheckTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The id is a primitive long, so a null id cannot get this far. Callers holding a Long must
     * unbox it first.
     */
    public void checkStock(long id) {
        u_2 apiClient = ApiClientFactory.createAuthenticatedService(context);
        b_2<ImsStockCheckResponse> call = apiClient.b(CampaignPermissions.class).checkStock(id);
        showProgress();
        addCall(call);
        call.p(new ApiCallback<ImsStockCheckResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onResponse(t_2<ImsStockCheckResponse> response) {
                hideProgress();
                ImsStockCheckResponse res = response.a();
                handleStockCheckResponse(res);
            }
        });
    }

    private void handleStockCheckResponse(ImsStockCheckResponse response) {
        try {
            checkMicroServiceResponse(response);
            // The list is passed on as is: empty or null both reach the listener as a success
            // result.
            List<ImsStockCheckDTO> data = response.getData();
            if (listener != null) listener.onResult(new TaskResult(data, requestTag));
        } catch (Exception exception) {
            // Only a failed response check or an exception from the listener ends here.
            DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }
}
