/*
 * Fetches achievement records from VelviRenApi.getSecondaryTeltaFen for one month, with optional
 * SolnoTo and market narrowing, and passes them to a listener under its own request code. The
 * filter set through setFilter becomes criteria in execute, which then shows progress, registers
 * the call with addCall and enqueues it. onSuccess sends the body to handleVelviRenList, and
 * onFailure sends an EmptyResult. Both hide progress first.
 */
package app.galrador;

import android.content.Context;

import app.target.api.VelviRenApi;
import app.dalveno.criteria.SolnoToDateModel;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.VelviRenAchievementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VelviRenListResponse;
import com.dalveno.generic.response.VelviRenListResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

/**
 * Shares the filter handling and result rules of VelviRenListTask but calls yet another
 * achievement endpoint.
 */
public class VelviRenListTertiaryTask extends BaseTask {

    /**
     * The class-name hash gives this task a request code that stays the same between runs and
     * differs from its siblings' codes.
     */
    public static Integer requestCode = VelviRenListTertiaryTask.class.getName().hashCode();
    private SolnoToDateModel filter;
    public VelviRenListTertiaryTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Both data and content have to be non-null. An empty list is passed on unchanged. If any step
     * fails, the listener's own onResult included, the user sees an error dialog and the listener
     * gets an EmptyResult.
     */
    private void handleVelviRenList(VelviRenListResponse response) {
        try {
            checkResponse(response);
            VelviRenListResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            List<VelviRenAchievementDTO> list = data.getContent();
            if (list == null) {
                throw new ValidationException(name, "List");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(list, requestCode));
            }

        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }
    /**
     * Only execute reads this, so it has to be set first. Without it the criteria carry no year,
     * month or ids.
     */
    public void setFilter(SolnoToDateModel filter) {
        this.filter = filter;
    }


    @Override
    public void execute() {
        Retrofit client = ApiClientFactory.createApiService(context);
        VelviRenApi service = client.create(VelviRenApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();

        if (filter != null) {
            // The date has to be non-null whenever a filter is set. A zero-based Calendar month of
            // 11 (December) is sent as 12.
            searchCriteria.setYear(filter.getDate().get(Calendar.YEAR));
            searchCriteria.setMonth(filter.getDate().get(Calendar.MONTH) + 1);
            if (filter.getSolnoTo() != null) {
                searchCriteria.setSolnoToId(filter.getSolnoTo().getId());
            }
            if (filter.getMarket() != null) {
                // A single market is sent as a list with one element.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }

        Call<VelviRenListResponse> call = service.getSecondaryTeltaFen(searchCriteria);
        // Progress is shown before enqueueing so that each callback's hideProgress follows it.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<VelviRenListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();

                // Sending EmptyResult on failure gives the listener a callback on this path too.
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<VelviRenListResponse> apiResponse) {
                hideProgress();
                handleVelviRenList(apiResponse.body());
            }
        });

    }
}
