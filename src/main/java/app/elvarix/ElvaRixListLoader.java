/*
 * Loads the dealer invoices that match a filter and an order id stored beforehand. setFilter and
 * setOrderId only store values. execute turns them into a fresh SearchCriteriaDTO and sends it
 * through listDealerInvoices. onListResponse checks the reply and delivers the
 * ElvaRixListResponseData wrapper rather than just its content. Because the criteria are rebuilt
 * on each execute, the setters take effect only if called before execute.
 */
package app.elvarix;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ElvaRixListResponse;
import com.dalveno.generic.response.ElvaRixListResponseData;
import com.dalveno.lovello.R;

import app.api.ElvaRixApi;

import util.DialogUtils;
import util.DateUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.dalveno.criteria.CustomerMarketPeriodCriteria;

import exception.ValidationException;

public class ElvaRixListLoader extends BaseTask {
    // Tags the results this task hands to its listener.
    public static Integer requestId = ElvaRixListLoader.class.getName().hashCode();

    /**
     * Optional; when null, execute sends only the active flag and orderId.
     */
    private CustomerMarketPeriodCriteria filter;
    /**
     * Copied into the criteria on every execute, even when null.
     */
    private Long orderId;

    public ElvaRixListLoader(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    public void setFilter(CustomerMarketPeriodCriteria filter) {
        this.filter = filter;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    @Override
    public void execute() {
        Retrofit client = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setOrderId(orderId);
        // With a filter, its name becomes the invoice status filter, and its start and end dates
        // are formatted by DateUtils into the from and to bounds.
        if (filter != null) {
            criteria.setInvoiceStatusFilter(filter.getName());
            criteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            criteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
            // Collections.singletonList wraps the one market id in an immutable one-element list;
            // without a market the list is left unset.
            if (filter.getMarket() != null)
                criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
        }
        Call<ElvaRixListResponse> apiCall = client.create(ElvaRixApi.class).listDealerInvoices(criteria);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<ElvaRixListResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<ElvaRixListResponse> response) {
                hideProgress();
                onListResponse(response.body());
            }
        });
    }

    /**
     * An empty content list passes; only a null one is an error. On success the listener gets the
     * whole data object and must call getContent itself. Any failure, including a null body, shows
     * an error dialog and yields EmptyResult.
     */
    private void onListResponse(ElvaRixListResponse data) {
        try {
            checkResponse(data);
            ElvaRixListResponseData responseData = data.getData();
            if (responseData == null)
                throw new ValidationException(name, "Data");
            if (responseData.getContent() == null)
                throw new ValidationException(name, "Details");
            if (listener != null)
                listener.onResult(new TaskResult(responseData, requestId));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }
}
