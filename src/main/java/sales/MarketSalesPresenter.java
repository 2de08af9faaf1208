/*
 * Requests a market sales list from the sales API and reports it to a ResultListener. setCriteria,
 * setMarketType and setSalesLevel configure the request and must be called before execute. execute
 * picks an endpoint from the marketType and salesLevel pair, shows progress and enqueues the call.
 * The callback hides progress and then either passes the body to handleResponse or sends an
 * EmptyResult; every result carries requestTag.
 */
package sales;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.targetAndAchievement.VelviRenDTO;
import com.dalveno.generic.response.MarketSalesListResponse;
import com.dalveno.generic.response.MarketSalesListResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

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

import sales.api.SalesListApi;

import exception.ValidationException;

/** Presenter class for Market Target and Achievement details */
public class MarketSalesPresenter extends BaseTask {

    /**
     * Hash of the class name, shared by all instances, so a listener can tell this task's results
     * from those of other tasks.
     */
    public static Integer requestTag = MarketSalesPresenter.class.getName().hashCode();
    private SolnoToDateModel criteria;
    /**
     * Defaults to 0, as marketType does, and 0 matches no endpoint in execute, so both setters
     * must run first.
     */
    private int salesLevel;
    private int marketType;

    public MarketSalesPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Null data or a null content list throws ValidationException. That exception, and any other
     * thrown here, such as one caused by a null body, shows an error dialog and sends an
     * EmptyResult in place of the list.
     */
    public void handleResponse(MarketSalesListResponse response) {
        try {
            checkResponse(response);
            checkResponse(response);
            MarketSalesListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            List<VelviRenDTO> list = data.getContent();
            if (list == null) throw new ValidationException(name, "List");
            if (listener != null) listener.onResult(new TaskResult(list, requestTag));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    public void setCriteria(SolnoToDateModel criteria) {
        this.criteria = criteria;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
    }

    public void setSalesLevel(int salesLevel) {
        this.salesLevel = salesLevel;
    }

    @Override
    public void execute() {
        Context context = this.context;
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        // request parameters
        SearchCriteriaDTO request = new SearchCriteriaDTO();
        // With criteria, getDate and getSolnoTo must not return null, and the request also carries
        // the SolnoTo id; without criteria, year, month and that id stay unset.
        if (criteria != null) {
            request.setYear(criteria.getDate().get(Calendar.YEAR));
            // month in calendar is Jan=0, Feb=1, ..., Dec=11 etc
            request.setMonth(criteria.getDate().get(Calendar.MONTH) + 1);
            request.setSolnoToId(criteria.getSolnoTo().getId());
        }
        SalesListApi salesListApi = apiClient.create(SalesListApi.class);
        Call<MarketSalesListResponse> apiCall = null;
        // Only four pairs select a call, written as (marketType, salesLevel): (1,1), (4,1), (1,2)
        // and (1,3). Any other pair, such as (4,2), leaves apiCall null, so progress is shown and
        // hidden at once and no result is sent.
        if (marketType == 1 && salesLevel == 1) {
            apiCall = salesListApi.getMarketSales(request);
        } else if (marketType == 4 && salesLevel == 1) {
            apiCall = salesListApi.getMarketSalesAggByProductLine(request);
        } else if (marketType == 1 && salesLevel == 2) {
            apiCall = salesListApi.getMarketSalesByProduct(request);
        } else if (marketType == 1 && salesLevel == 3) {
            apiCall = salesListApi.getMarketSalesByProductLine(request);
        }

        showProgress();
        addCall(apiCall);
        if (apiCall != null) {
            apiCall.enqueue(
                    new ApiCallback<MarketSalesListResponse>(context) {
                        @Override
                        public void onFailure(Throwable t) {
                            MarketSalesPresenter.this.hideProgress();
                            if (MarketSalesPresenter.this.listener != null)
                                MarketSalesPresenter.this.listener.onResult(
                                        new TaskResult(new EmptyResult(), requestTag));
                        }

                        @Override
                        public void onSuccess(Response<MarketSalesListResponse> response) {
                            MarketSalesPresenter.this.hideProgress();
                            handleResponse(response.body());
                        }
                    });
        } else {
            hideProgress();
        }
    }
}
