/*
 * Loads the IMS summary for one calendar month and an optional market, and reports the row list to
 * a result listener. load turns the calendar into a year and month request, adds the market id
 * stored by setMarketId, then shows progress, registers the call and enqueues it. On success,
 * deliverResponse checks the body and reports its content list under loaderId. A failed call or
 * any exception while reading the response reports an EmptyResult under that same id.
 */
package app.ims2;

import android.content.Context;

import app.api.CampaignPermissions;
import app.common.ApiClientFactory;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DialogUtils;

import com.dalveno.generic.dto.ImsSummaryDTO;
import com.dalveno.generic.dto.ImsSummaryRequest;
import com.dalveno.generic.response.ImsSummaryResponse;
import com.dalveno.lovello.R;

import java.util.Calendar;
import java.util.List;

/**
 * To load IMS summary
 */
public class ImsSummaryLoader extends BaseTask {

    public static Integer loaderId = ImsSummaryLoader.class.getName().hashCode();
    /**
     * Stays null until setMarketId is called, and a null value is sent as is in the request.
     */
    private Long marketId;

    public ImsSummaryLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void load(Calendar cal) {
        // With no calendar given, the current date picks the month.
        if (cal == null) {
            cal = Calendar.getInstance();
        }
        Retrofit client = ApiClientFactory.createApiService(context);

        int year = cal.get(Calendar.YEAR);
        // Calendar months count from zero, so March gives 2 and the request carries 3.
        int month = cal.get(Calendar.MONTH) + 1;

        ImsSummaryRequest request = new ImsSummaryRequest();
        request.setYear(year);
        request.setMonth(month);
        // Only the market id set before load reaches this request; changing it later affects the
        // next load only.
        request.setMarketId(marketId);

        CampaignPermissions campaignPermissions = client.create(CampaignPermissions.class);
        Call<ImsSummaryResponse> call = campaignPermissions.getImsSummary(request);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ImsSummaryResponse>(context) {
            @Override
            public void onSuccess(Response<ImsSummaryResponse> response) {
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

    private void deliverResponse(ImsSummaryResponse response) {
        try {
            // A rejected response or a null data section throws into the catch, which shows an
            // error dialog and reports an empty result.
            checkResponse(response);
            List<ImsSummaryDTO> list = response.getData().getContent();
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

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }
}
