/*
 * Loads a filtered invoice list through the RetailerInvoiceApi service. Callers set an optional
 * CustomerMarketPeriodCriteria and an order id, then call execute. execute copies them into a
 * SearchCriteriaDTO, enqueues the list call and, on success, validates the body in
 * onInvoicesLoaded. The listener receives the response data when its content is non-null. On a
 * network failure or validation error it receives an EmptyResult tagged with requestId.
 */
package app.invoice;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.RetailerToElvaRixListResponse;
import com.dalveno.generic.response.RetailerToElvaRixListResponseData;
import com.dalveno.lovello.R;

import app.api.RetailerInvoiceApi;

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

public class InvoiceListTask extends BaseTask {
    public static Integer requestId = InvoiceListTask.class.getName().hashCode();
    /**
     * Optional. When null, execute sends no status, date or market restriction.
     */
    private CustomerMarketPeriodCriteria filter;
    /**
     * Passed to setOrderId unchanged, including when it is null.
     */
    private Long orderId;
    public InvoiceListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Both setters only store state for the next execute call, so they must run before it to
     * affect the request.
     */
    public void setFilter(CustomerMarketPeriodCriteria filter){
        this.filter = filter;
    }
    public void setOrderId(Long orderId){
        this.orderId = orderId;
    }

    private void onInvoicesLoaded(RetailerToElvaRixListResponse response) {
        try {
            // checking response message
            checkResponse(response);
            RetailerToElvaRixListResponseData data = response.getData();
            // data
            if(data == null){
                throw new ValidationException(name, "Data");
            }
            // details
            if(data.getContent() == null){
                throw new ValidationException(name, "Details");
            }
            // success
            if (listener != null) {
                listener.onResult(new TaskResult(data, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            // listener
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

    @Override
    public void execute() {
        Retrofit serviceProxy =
                ApiClientFactory.createApiService(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // setActive(true) is applied on every request, with or without a filter.
        searchCriteria.setActive(true);
        searchCriteria.setOrderId(orderId);
        if(filter != null){
            // The filter's name becomes the invoice status filter. Its start and end dates are
            // formatted by DateUtils into the from and to bounds.
            searchCriteria.setInvoiceStatusFilter(filter.getName());
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            searchCriteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
            // market
            if(filter.getMarket() != null){
                // A single market becomes a one-element id list. With no market, the list is left
                // unset.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        Call<RetailerToElvaRixListResponse> call =
                serviceProxy.create(RetailerInvoiceApi.class).listInvoices(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<RetailerToElvaRixListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // listener
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<RetailerToElvaRixListResponse> response) {
                hideProgress();
                onInvoicesLoaded(response.body());
            }
        });
    }
}
