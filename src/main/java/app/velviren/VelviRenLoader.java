/*
 * Calls MarketApi.getSelfTargetList for the current calendar month and hands the returned list to
 * the listener. There are no setters, so execute always takes the month from the device clock.
 * onTargetResponse then checks the reply and delivers the List of DailySelfVelviRenRequestDTO.
 * Failures, whether from transport or from checking the reply, reach the listener as EmptyResult
 * tagged with requestId.
 */
package app.velviren;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailyVelviRenGetSelfTargetListResponse;
import com.dalveno.generic.response.DailyVelviRenGetSelfTargetListResponseData;
import com.dalveno.lovello.R;

import api.MarketApi;

import util.DialogUtils;
import util.DateUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

public class VelviRenLoader extends BaseTask {

    // Tags the results this task hands to its listener.
    public static Integer requestId = VelviRenLoader.class.getName().hashCode();

    public VelviRenLoader(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    @Override
    public void execute() {
        Retrofit client = ApiClientFactory.createApiService(context);
        // The criteria carry only the active flag and a date range; no id or market is sent.
        SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
        criteriaDTO.setActive(true);
        // Calendar.getInstance() uses the device's default time zone and locale, so the month is
        // the one current on the device. startOfMonth and endOfMonth bound it, and
        // DateUtils.formatDate turns both bounds into strings.
        Calendar fromDate = DateUtils.startOfMonth(Calendar.getInstance());
        Calendar toDate = DateUtils.endOfMonth(Calendar.getInstance());
        criteriaDTO.setFromDate(DateUtils.formatDate(fromDate));
        criteriaDTO.setToDate(DateUtils.formatDate(toDate));
        Call<DailyVelviRenGetSelfTargetListResponse> apiCall = client.create(MarketApi.class).getSelfTargetList(criteriaDTO);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<DailyVelviRenGetSelfTargetListResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<DailyVelviRenGetSelfTargetListResponse> response) {
                hideProgress();
                onTargetResponse(response.body());
            }
        });
    }

    /**
     * The payload is read through getSuccess() on this response type. An empty list passes, while
     * a null wrapper or a null list throws. Any exception, including one from a null body or from
     * the listener itself, shows an error dialog and sends EmptyResult.
     */
    private void onTargetResponse(DailyVelviRenGetSelfTargetListResponse data) {
        try {
            checkResponse(data);
            DailyVelviRenGetSelfTargetListResponseData responseData = data.getSuccess();
            if (responseData == null)
                throw new ValidationException(name, "Data");
            List<DailySelfVelviRenRequestDTO> list = responseData.getContent();
            if (list == null)
                throw new ValidationException(name, "Data");
            if (listener != null)
                listener.onResult(new TaskResult(list, requestId));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }
}
