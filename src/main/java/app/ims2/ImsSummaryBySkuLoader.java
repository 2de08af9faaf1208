/*
 * Fetches IMS summary rows grouped by SKU for a given request and passes the list to a result
 * listener. load builds the service, shows progress, registers the call and enqueues it. The
 * success callback hides progress and hands the body to deliverResponse, which validates it and
 * reports the content list under loaderId. Network failures and any exception thrown while reading
 * the response both report an EmptyResult with that id, and the second case also shows an error
 * dialog.
 */
package app.ims2;

import android.content.Context;

import app.api.CampaignPermissions;
import app.common.ApiClientFactory;
import retrofit2.Call;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DialogUtils;

import com.dalveno.generic.dto.ImsSummaryBySkuDto;
import com.dalveno.generic.dto.ImsSummaryBySkuRequest;
import com.dalveno.generic.response.ImsSummaryBySkuResponse;
import com.dalveno.lovello.R;

import java.util.List;

public class ImsSummaryBySkuLoader extends BaseTask {

    /**
     * The class-name hash gives this loader an id distinct from the other loaders that report to
     * the same listener.
     */
    public static Integer loaderId = ImsSummaryBySkuLoader.class.getName().hashCode();

    public ImsSummaryBySkuLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void load(ImsSummaryBySkuRequest request) {
        CampaignPermissions campaignPermissions = ApiClientFactory.createApiService(context)
                .create(CampaignPermissions.class);
        Call<ImsSummaryBySkuResponse> call = campaignPermissions.getImsSummaryBySku(request);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ImsSummaryBySkuResponse>(context) {
            @Override
            public void onSuccess(Response<ImsSummaryBySkuResponse> response) {
                hideProgress();
                deliverResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), loaderId));
                }
            }
        });

    }

    private void deliverResponse(ImsSummaryBySkuResponse response) {
        try {
            // If checking fails or getData returns null, control jumps to the catch block, which
            // shows the exception message and sends an EmptyResult.
            checkResponse(response);
            List<ImsSummaryBySkuDto> list = response.getData().getContent();
            if (listener != null) {
                listener.onResult(new TaskResult(list, loaderId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
        }
    }
}
