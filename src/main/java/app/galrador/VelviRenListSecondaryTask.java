/*
 * Loads achievement records for one month through VelviRenApi.getPrimaryTeltaFen, optionally
 * narrowed by a selected SolnoTo and a market, and reports them under this class's own request
 * code. setFilter stores the filter, and execute turns it into criteria, shows progress, registers
 * the call and enqueues it through ApiCallback. Both callbacks hide progress. A success body is
 * checked in handleVelviRenList, and a failure hands the listener an EmptyResult.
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
 * Same filter handling and result rules as VelviRenListTask, but it requests a different
 * achievement endpoint.
 */
public class VelviRenListSecondaryTask extends BaseTask {

    /**
     * The hash of this class's name keeps its results apart from those of the sibling achievement
     * tasks, which share one response type.
     */
    public static Integer requestCode = VelviRenListSecondaryTask.class.getName().hashCode();
    private SolnoToDateModel filter;
    public VelviRenListSecondaryTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Needs non-null data and content. An empty list is reported as a normal result. On any
     * exception, including one thrown from the listener's onResult, an error dialog appears and
     * the listener gets an EmptyResult under the same request code.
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
     * The filter is read only inside execute, so it has to be set before execute runs. Leaving it
     * null sends criteria with no year, month or ids.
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
            // When a filter is present its date has to be non-null. Calendar months start at zero,
            // so a March date gives 2 and 3 is sent.
            searchCriteria.setYear(filter.getDate().get(Calendar.YEAR));
            searchCriteria.setMonth(filter.getDate().get(Calendar.MONTH) + 1);
            if (filter.getSolnoTo() != null) {
                searchCriteria.setSolnoToId(filter.getSolnoTo().getId());
            }
            if (filter.getMarket() != null) {
                // The single market id is sent as a one-element list.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }

        Call<VelviRenListResponse> call = service.getPrimaryTeltaFen(searchCriteria);
        // Progress is shown before enqueue, so the hideProgress in each callback follows a shown
        // indicator.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<VelviRenListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();

                // The listener hears back on failure as well, so it can clear its waiting state
                // after checking for EmptyResult.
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
