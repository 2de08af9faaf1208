/*
 * Searches IMS records by date range and market through the authenticated CampaignPermissions
 * client and hands the list to the listener. search turns the range state into formatted dates and
 * a customer id list, stores them in instance fields, then enqueues the call with progress shown.
 * handleListResponse forwards the content list, and any exception becomes an error dialog and an
 * EmptyResult.
 */
package app.ims2;

import android.content.Context;

import app.api.CampaignPermissions;
import app.common.ApiClientFactory;

import app.ims.ImsDateRangeState;

import com.dalveno.generic.dto.ImsListDTO;
import com.dalveno.generic.response.ImsListResponse;
import com.dalveno.lovello.R;

import util.DateUtils;
import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ImsListTask extends BaseTask {
    public static Integer requestTag = ImsListTask.class.getName().hashCode();

    /**
     * The date bounds and customer filter last between search calls and are overwritten only by
     * non-null inputs, so a later search whose range lacks a part reuses the value from an earlier
     * search on the same task.
     */
    String fromDate;
    String toDate;
    List<Long> customerIds = null;

    public ImsListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void search(ImsDateRangeState dateRangeState) {
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        CampaignPermissions api = apiClient.create(CampaignPermissions.class);

        // A null range state leaves all three fields as they were; each part is applied only when
        // present.
        if (dateRangeState != null) {
            if (dateRangeState.getFromDate() != null) {
                fromDate = DateUtils.formatDate(dateRangeState.getFromDate());
            }
            if (dateRangeState.getToDate() != null) {
                toDate = DateUtils.formatDate(dateRangeState.getToDate());
            }
            if (dateRangeState.getMarket() != null) {
                // A selected market narrows the search to an immutable one-element list holding
                // that market's id.
                customerIds = Collections.singletonList(dateRangeState.getMarket().getId());
            }
        }

        // The third and fifth arguments are always null; if no range was ever applied, the dates
        // and customer ids also go out as null.
        Call<ImsListResponse> call = api.getImsList(fromDate, toDate, null, customerIds, null);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ImsListResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<ImsListResponse> response) {
                hideProgress();
                ImsListResponse res = response.body();
                handleListResponse(res);
            }
        });
    }

    private void handleListResponse(ImsListResponse response) {
        try {
            checkResponse(response);
            // getData is dereferenced directly; if it is null, the exception that follows goes to
            // the catch and ends as an error dialog and an EmptyResult.
            List<ImsListDTO> list = response.getData().getContent();
            if (listener != null) listener.onResult(new TaskResult(list, requestTag));
        } catch (Exception exception) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }
}
