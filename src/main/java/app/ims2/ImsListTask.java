package app.ims2;

import android.content.Context;

import app.api.CampaignPermissions;
import app.common.ApiClientFactory;

import app.ims.ImsDateRangeState;

import com.dalveno.generic.dto.ImsListDTO;
import com.dalveno.generic.response.ImsListResponse;
import com.dalveno.lovello.R;

import app.util.DateUtils;
import app.util.DialogUtils;

import app.base.ApiCallback;
import app.base.BaseTask;
import app.base.EmptyResult;
import app.base.ResultListener;
import app.base.TaskResult;

import java.util.Collections;
import java.util.List;

import mc.b_2;
import mc.t_2;
import mc.u_2;

public class ImsListTask extends BaseTask {
    public static Integer requestTag = ImsListTask.class.getName().hashCode();

    /**
     * These keep values from earlier search() calls. Each field is overwritten only when the new
     * state supplies a value.
     */
    String fromDate;
    String toDate;
    List<Long> customerIds = null;

    public ImsListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * With a null dateRangeState, whatever the fields already hold is sent, which is null on first
     * use.
     */
    public void search(ImsDateRangeState dateRangeState) {
        u_2 apiClient = ApiClientFactory.createAuthenticatedService(context);
        CampaignPermissions api = apiClient.b(CampaignPermissions.class);

        if (dateRangeState != null) {
            if (dateRangeState.getFromDate() != null) {
                fromDate = DateUtils.formatDate(dateRangeState.getFromDate());
            }
            if (dateRangeState.getToDate() != null) {
                toDate = DateUtils.formatDate(dateRangeState.getToDate());
            }
            if (dateRangeState.getMarket() != null) {
                // Only the market's id is sent, wrapped as a one-element customer id list.
                customerIds = Collections.singletonList(dateRangeState.getMarket().getId());
            }
        }

        // The third and fifth arguments are always null here.
        b_2<ImsListResponse> call = api.getImsList(fromDate, toDate, null, customerIds, null);
        showProgress();
        addCall(call);
        call.p(new ApiCallback<ImsListResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onResponse(t_2<ImsListResponse> response) {
                hideProgress();
                ImsListResponse res = response.a();
                handleListResponse(res);
            }
        });
    }

    private void handleListResponse(ImsListResponse response) {
        try {
            checkMicroServiceResponse(response);
            // A response without data throws inside the try, so it ends in the error dialog and an
            // EmptyResult. An empty list is passed on as success.
            List<ImsListDTO> list = response.getData().getContent();
            if (listener != null) listener.onResult(new TaskResult(list, requestTag));
        } catch (Exception exception) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }
}
