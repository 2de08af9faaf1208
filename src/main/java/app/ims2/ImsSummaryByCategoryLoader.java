/*
 * Fetches IMS summary rows grouped by category for a caller-built request and hands the row list
 * to a result listener. load creates the API service, shows progress, registers the call with the
 * base task and enqueues it. On success it hides progress and passes the body to deliverResponse,
 * which checks it and reports the content list under loaderId. A transport failure, or any
 * exception while checking or reading the response, reports an EmptyResult under the same id
 * instead.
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

import com.dalveno.generic.dto.ImsSummaryByCategoryDto;
import com.dalveno.generic.dto.ImsSummaryByCategoryRequest;
import com.dalveno.generic.response.ImsSummaryByCategoryResponse;
import com.dalveno.lovello.R;

import java.util.List;

public class ImsSummaryByCategoryLoader extends BaseTask {

    /**
     * Derived from the class name, so a listener shared by several loaders can tell which one a
     * result came from.
     */
    public static Integer loaderId = ImsSummaryByCategoryLoader.class.getName().hashCode();

    public ImsSummaryByCategoryLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void load(ImsSummaryByCategoryRequest request) {
        CampaignPermissions campaignPermissions = ApiClientFactory.createApiService(context)
                .create(CampaignPermissions.class);
        Call<ImsSummaryByCategoryResponse> call = campaignPermissions.getImsSummaryByCategory(request);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ImsSummaryByCategoryResponse>(context) {
            @Override
            public void onSuccess(Response<ImsSummaryByCategoryResponse> response) {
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

    private void deliverResponse(ImsSummaryByCategoryResponse response) {
        try {
            // A rejected response, or a null data section failing on the next line, lands in the
            // catch: an error dialog shows the exception message, then the listener gets an
            // EmptyResult.
            checkResponse(response);
            List<ImsSummaryByCategoryDto> list = response.getData().getContent();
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
