/*
 * Requests achievement records from VelviRenApi.getDealerTeltaFen for a chosen month, optionally
 * limited to one SolnoTo and one market, and delivers them to a ResultListener. The caller sets a
 * SolnoToDateModel through setFilter and then calls execute, which builds a SearchCriteriaDTO,
 * shows progress, registers the call and enqueues it through ApiCallback. A success is checked by
 * handleVelviRenList. Both a failure and a rejected body give the listener an EmptyResult, which
 * it has to tell apart from a list.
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

public class VelviRenListTask extends BaseTask {

    /**
     * Taken from the class-name hash, so this task's results can be told apart by the listener.
     */
    public static Integer requestCode = VelviRenListTask.class.getName().hashCode();
    private SolnoToDateModel filter;

    public VelviRenListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Data and content have to be present, but an empty list still goes to the listener as a
     * normal result. Any exception, even one thrown by onResult, ends in an error dialog followed
     * by an EmptyResult.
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
     * It is read only when execute runs. A null filter sends blank criteria.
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
            searchCriteria.setYear(filter.getDate().get(Calendar.YEAR));
            // Calendar.MONTH starts at zero, so a date in March gives 2 and 3 is sent. A present
            // filter needs a non-null date.
            searchCriteria.setMonth(filter.getDate().get(Calendar.MONTH) + 1);
            if (filter.getSolnoTo() != null) {
                searchCriteria.setSolnoToId(filter.getSolnoTo().getId());
            }
            if (filter.getMarket() != null) {
                // One market id is wrapped in an immutable one-element list.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }

        Call<VelviRenListResponse> call = service.getDealerTeltaFen(searchCriteria);
        // Progress is shown before the call is enqueued, so hideProgress in each callback always
        // follows it.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<VelviRenListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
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
