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
import task.ResultListener;
import task.TaskResult;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import validation.ValidationException;

/**
 * Loads dealer target achievement rows, narrowed by the optional filter's month, market level and
 * market.
 */
public class VelviRenListTask extends BaseTask {

    public static Integer requestCode = VelviRenListTask.class.getName().hashCode();
    private SolnoToDateModel filter;

    public VelviRenListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * An empty list is delivered as is. A null data or list shows a dialog and then sends an
     * EmptyResult instead.
     */
    private void handleVelviRenList(VelviRenListResponse response) {
        try {
            validateResponse(response);
            VelviRenListResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(tag, "Data");
            }
            List<VelviRenAchievementDTO> list = data.getContent();
            if (list == null) {
                throw new ValidationException(tag, "List");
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
     * Optional. Without a filter the criteria are sent with no year, month or market set.
     */
    public void setFilter(SolnoToDateModel filter) {
        this.filter = filter;
    }

    @Override
    public void load() {
        u_2 client = ApiClientFactory.createApiService(context);
        VelviRenApi service = client.b(VelviRenApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Once a filter is set its date must be non-null, because year and month are read from it
        // unconditionally.
        if (filter != null) {
            searchCriteria.setYear(filter.getDate().get(Calendar.YEAR));
            // Calendar months count from zero, so a March date gives 2 here and is sent as 3.
            searchCriteria.setMonth(filter.getDate().get(Calendar.MONTH) + 1);
            if (filter.getSolnoTo() != null) {
                searchCriteria.setSolnoToId(filter.getSolnoTo().getId());
            }
            if (filter.getMarket() != null) {
                // One market is wrapped in a one-element list. A market level with no market
                // filters by level only.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }

        b_2<VelviRenListResponse> call = service.getDealerTeltaFen(searchCriteria);
        showProgress();
        trackCall(call);
        call.p(new ApiCallback<VelviRenListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Failure shows nothing here and sends an EmptyResult so the listener is still
                // answered.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onResponse(t_2<VelviRenListResponse> apiResponse) {
                hideProgress();
                handleVelviRenList(apiResponse.a());
            }
        });

    }
}
