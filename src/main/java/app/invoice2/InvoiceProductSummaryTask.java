/*
 * Requests a summary list of ordered products from one of four server APIs and reports the list to
 * the ResultListener. setFilter stores an optional status, date period and market.
 * loadProductSummary is called after it: it turns that filter into a SearchCriteriaDTO, picks the
 * API from its two boolean flags, and enqueues the call. The ApiCallback sends EmptyResult on a
 * transport failure and a delivered body to handleResponse. handleResponse reports the
 * OrderedProductSummaryDTO list, or shows an error dialog and reports EmptyResult.
 */
package app.invoice2;

import android.content.Context;

import app.api.CustomerInvoiceApi;
import app.api.ElvaRixApi;
import app.api.GarvoTecApi;
import app.api.RetailerInvoiceApi;
import app.common.ApiClientFactory;
import app.dalveno.criteria.CustomerMarketPeriodCriteria;
import exception.ValidationException;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DateUtils;
import util.DialogUtils;

import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.InvoiceProductSummaryListResponse;
import com.dalveno.generic.response.InvoiceProductSummaryListResponseData;
import com.dalveno.lovello.R;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class InvoiceProductSummaryTask extends BaseTask {

    public static Integer requestCode = InvoiceProductSummaryTask.class.getName().hashCode();
    /**
     * Null until setFilter runs; with no filter the criteria carry only the active flag.
     */
    private CustomerMarketPeriodCriteria filter;

    public InvoiceProductSummaryTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleResponse(InvoiceProductSummaryListResponse response) {
        try {
            checkResponse(response);
            InvoiceProductSummaryListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            // list of product
            List<OrderedProductSummaryDTO> orderedProductSummaryDTOS = data.getContent();
            // A null list is an error; an empty list is reported as a normal, successful result.
            if (orderedProductSummaryDTOS == null) throw new ValidationException(name, "List");
            if (listener != null) listener.onResult(new TaskResult(orderedProductSummaryDTOS, requestCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    /**
     * load invoice product summary
     */
    public void loadProductSummary(boolean isDealerOrDistributor, boolean isDealerSide) {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        // searching criteria
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Set on every request, whether or not a filter is present.
        searchCriteria.setActive(true);
        if (filter != null) {
            // invoice status filter
            searchCriteria.setInvoiceStatusFilter(filter.getName());
            // from date
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            // to date
            searchCriteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
            // market
            if (filter.getMarket() != null) {
                // The API takes a list of market ids, so one chosen market becomes a one-element
                // list; for example, market id 12 gives [12]. With no market the list is not set
                // at all.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        // Each of the four branches below assigns apiCall, so it is non-null by the time it is
        // enqueued.
        Call<InvoiceProductSummaryListResponse> apiCall = null;
        // Dealer side uses ElvaRixApi when isDealerOrDistributor is true, else
        // RetailerInvoiceApi; the other side uses GarvoTecApi or CustomerInvoiceApi the
        // same way.
        if (isDealerSide) {
            if (isDealerOrDistributor) {
                ElvaRixApi elvaRixApi = apiClient.create(ElvaRixApi.class);
                apiCall = elvaRixApi.getInvoiceProductSummaries(searchCriteria);
            }
            else {
                RetailerInvoiceApi retailerInvoiceApi = apiClient.create(RetailerInvoiceApi.class);
                apiCall = retailerInvoiceApi.getInvoiceProductSummaries(searchCriteria);
            }
        } else {
            // For example, isDealerSide false with isDealerOrDistributor true lands on
            // GarvoTecApi. The two APIs on this side use the singular getInvoiceProductSummary,
            // while the dealer-side ones use the plural name. All four return the same response
            // type, so the single callback below serves every branch.
            if (isDealerOrDistributor) {
                GarvoTecApi garvoTecApi = apiClient.create(GarvoTecApi.class);
                apiCall = garvoTecApi.getInvoiceProductSummary(searchCriteria);
            } else {
                CustomerInvoiceApi customerInvoiceApi = apiClient.create(CustomerInvoiceApi.class);
                apiCall = customerInvoiceApi.getInvoiceProductSummary(searchCriteria);
            }
        }
        // Progress starts only after an API has been chosen and is hidden first in both callback
        // branches.
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<InvoiceProductSummaryListResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<InvoiceProductSummaryListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    /**
     * Takes effect only on the next loadProductSummary call, since the filter is read when the
     * criteria are built.
     */
    public void setFilter(CustomerMarketPeriodCriteria filter) {
        this.filter = filter;
    }

}
