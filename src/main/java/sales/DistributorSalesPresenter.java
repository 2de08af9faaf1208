/*
 * Requests a distributor sales list from the sales API and reports it to a ResultListener.
 * setCriteria supplies the year and month to query. loadSales picks one of three endpoints by
 * reportType, shows progress and enqueues the call. The callback hides progress and then either
 * passes the body to handleResponse or reports an EmptyResult. Every result sent to the listener
 * carries requestTag, so a listener shared by several tasks can tell these results apart.
 */
package sales;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DistributorSalesTargetDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorSalesListResponse;
import com.dalveno.generic.response.DistributorSalesListResponseData;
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

/** Presenter class for Distributor Sales */
public class DistributorSalesPresenter extends BaseTask {

    /**
     * Hash of the class name, the same for each instance, attached to every TaskResult this
     * presenter sends.
     */
    public static Integer requestTag = DistributorSalesPresenter.class.getName().hashCode();
    private SolnoToDateModel criteria;

    public DistributorSalesPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * A null data part or a null content list throws ValidationException. That exception, and any
     * other thrown here, including one caused by a null body, shows an error dialog with its
     * message and sends an EmptyResult in place of the list.
     */
    private void handleResponse(DistributorSalesListResponse response) {
        try {
            checkResponse(response);
            DistributorSalesListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            List<DistributorSalesTargetDTO> list = data.getContent();
            if (list == null) throw new ValidationException(name, "List");
            if (listener != null) listener.onResult(new TaskResult(list, requestTag));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    /**
     * Loads distributor sales details
     *
     * @param reportType selects the sales list to request (1, 2 or 3)
     */
    public void loadSales(int reportType) {
        Context context = this.context;
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        // request parameters
        SearchCriteriaDTO request = new SearchCriteriaDTO();
        // Without criteria the request goes out with no year or month set; with criteria, getDate
        // must not return null.
        if (criteria != null) {
            request.setYear(criteria.getDate().get(Calendar.YEAR));
            // month in calendar is Jan=0, Feb=1, ..., Dec=11 etc
            request.setMonth(criteria.getDate().get(Calendar.MONTH) + 1);
        }
        SalesListApi salesListApi = apiClient.create(SalesListApi.class);
        Call<DistributorSalesListResponse> apiCall = null;
        // Any reportType other than 1, 2 or 3 leaves apiCall null, so progress is shown and hidden
        // at once and the listener gets no result.
        if (reportType == 1) {
            apiCall = salesListApi.getDistributorSales(request);
        } else if (reportType == 2) {
            apiCall = salesListApi.getDistributorSalesByProduct(request);
        } else if (reportType == 3) {
            apiCall = salesListApi.getDistributorSalesByProductLine(request);
        }
        showProgress();
        addCall(apiCall);
        if (apiCall != null) {
            apiCall.enqueue(new ApiCallback<DistributorSalesListResponse>(context) {
                // On failure, progress is hidden and an EmptyResult tagged with requestTag is
                // sent.
                @Override
                public void onFailure(Throwable t) {
                    DistributorSalesPresenter.this.hideProgress();
                    if (DistributorSalesPresenter.this.listener != null)
                        DistributorSalesPresenter.this.listener.onResult(
                                new TaskResult(new EmptyResult(), requestTag));
                }

                @Override
                public void onSuccess(Response<DistributorSalesListResponse> response) {
                    DistributorSalesPresenter.this.hideProgress();
                    handleResponse(response.body());
                }
            });
        } else hideProgress();
    }

    public void setCriteria(SolnoToDateModel criteria) {
        this.criteria = criteria;
    }
}
