/*
 * Fetches IMS summary rows grouped by user for a caller-supplied request and reports them to a
 * result listener. load creates the API service, shows progress, registers the call with the base
 * task and enqueues it. On success, progress is hidden and deliverResponse checks the body and
 * sends its content list tagged with loaderId. A failed call, or an exception while checking or
 * unpacking the body, sends an EmptyResult with the same id, with an error dialog added for the
 * second case.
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

import com.dalveno.generic.dto.ImsSummaryByUserDto;
import com.dalveno.generic.dto.ImsSummaryByUserRequest;
import com.dalveno.generic.response.ImsSummaryByUserResponse;
import com.dalveno.lovello.R;

import java.util.List;

public class ImsSummaryByUserLoader extends BaseTask {

    /**
     * A listener can compare a result's id with this value to know it came from the by-user
     * summary.
     */
    public static Integer loaderId = ImsSummaryByUserLoader.class.getName().hashCode();

    public ImsSummaryByUserLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void load(ImsSummaryByUserRequest request) {
        CampaignPermissions campaignPermissions = ApiClientFactory.createApiService(context)
                .create(CampaignPermissions.class);
        Call<ImsSummaryByUserResponse> call = campaignPermissions.getImsSummaryByUser(request);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ImsSummaryByUserResponse>(context) {
            @Override
            public void onSuccess(Response<ImsSummaryByUserResponse> response) {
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

    private void deliverResponse(ImsSummaryByUserResponse response) {
        try {
            // A rejected response or a null data section throws, and the catch shows the message
            // in a dialog before reporting an empty result.
            checkResponse(response);
            List<ImsSummaryByUserDto> list = response.getData().getContent();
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
