/*
 * Fetches market sales and collection performance rows for one period and one solnoTo id, then
 * passes the list to the listener. setPeriod and setSolnoToId store the inputs. execute builds a
 * SearchCriteriaDTO from them and calls getSalesCollectionPerformanceList on MarketApi.
 * onPerformanceResponse unwraps the reply into a List of
 * MarketDailySalesAndCollectionPerformanceDTO. Errors in the reply show a dialog and, like
 * transport failures, reach the listener as EmptyResult tagged with requestId.
 */
package app.velviren;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.MarketDailySalesAndCollectionPerformanceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketSalesCollectionPerformanceListResponse;
import com.dalveno.generic.response.MarketSalesCollectionPerformanceListResponseData;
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

import app.dalveno.criteria.SolnoToDateModel;

import exception.ValidationException;

public class MarketPerformanceLoader extends BaseTask {
    // Tags the results this task hands to its listener.
    public static Integer requestId = MarketPerformanceLoader.class.getName().hashCode();

    /**
     * Optional; without it no year, month or date range is sent.
     */
    private SolnoToDateModel period;
    /**
     * Sent on every execute, null included; being public, it can also be set directly without
     * setSolnoToId.
     */
    public Long solnoToId;

    public MarketPerformanceLoader(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    public void setPeriod(SolnoToDateModel period) {
        this.period = period;
    }

    public void setSolnoToId(Long solnoToId) {
        this.solnoToId = solnoToId;
    }

    @Override
    public void execute() {
        Retrofit client = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
        if (period != null) {
            // Calendar.MONTH counts from 0, hence the +1: a period date in March gives 2, which is
            // sent as 3. The year comes from the same Calendar.
            criteriaDTO.setYear(period.getDate().get(Calendar.YEAR));
            criteriaDTO.setMonth(period.getDate().get(Calendar.MONTH) + 1);
            // The range starts at the period date as given, not moved to the first of the month.
            // It ends at DateUtils.endOfMonth of that date, and DateUtils.formatDate formats both
            // ends.
            Calendar fromDate = period.getDate();
            Calendar toDate = DateUtils.endOfMonth(period.getDate());
            criteriaDTO.setFromDate(DateUtils.formatDate(fromDate));
            criteriaDTO.setToDate(DateUtils.formatDate(toDate));
        }
        criteriaDTO.setSolnoToId(solnoToId);
        Call<MarketSalesCollectionPerformanceListResponse> apiCall = client.create(MarketApi.class).getSalesCollectionPerformanceList(criteriaDTO);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<MarketSalesCollectionPerformanceListResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<MarketSalesCollectionPerformanceListResponse> response) {
                hideProgress();
                onPerformanceResponse(response.body());
            }
        });
    }

    /**
     * An empty list is delivered as is; only a missing data block or a null list is an error. A
     * null body makes data.getData() throw, and the catch turns that into an error dialog and
     * EmptyResult.
     */
    private void onPerformanceResponse(MarketSalesCollectionPerformanceListResponse data) {
        try {
            checkResponse(data);
            MarketSalesCollectionPerformanceListResponseData responseData = data.getData();
            if (responseData == null)
                throw new ValidationException(name, "Data");
            List<MarketDailySalesAndCollectionPerformanceDTO> list = responseData.getContent();
            if (list == null)
                throw new ValidationException(name, "List");
            if (listener != null)
                listener.onResult(new TaskResult(list, requestId));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }
}
