package app.elvarix;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ElvaRixListResponse;
import com.dalveno.generic.response.ElvaRixListResponseData;
import com.dalveno.lovello.R;

import app.api.ElvaRixApi;

import utils.DialogUtils;
import utils.DateUtils;

import base.ApiCallback;
import base.BaseTask;
import base.EmptyResult;
import base.ResultListener;
import base.TaskResult;

import java.util.Collections;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import app.dalveno.criteria.CustomerMarketPeriodCriteria;

import exception.ValidationException;

/**
 * Fetches the dealer invoice list. The filter and orderId are kept between fetch calls, so a later
 * fetch reuses them until they are set again.
 */
public class ElvaRixListLoader extends BaseTask {
    // Tags the results this task hands to its listener.
    public static Integer requestId = ElvaRixListLoader.class.getName().hashCode();

    private CustomerMarketPeriodCriteria filter;
    private Long orderId;

    public ElvaRixListLoader(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Passing null drops the status, date and market parts from the criteria on the next fetch.
     */
    public void setFilter(CustomerMarketPeriodCriteria filter) {
        this.filter = filter;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    @Override
    public void fetch() {
        u_2 client = ApiClientFactory.getClient(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Only active records are asked for. The orderId is sent as it stands, null included.
        criteria.setActive(true);
        criteria.setOrderId(orderId);
        if (filter != null) {
            // The criteria's name is sent as the invoice status filter.
            criteria.setInvoiceStatusFilter(filter.getName());
            criteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            criteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
            // At most one market goes into the id list. Without a market the list is left unset.
            if (filter.getMarket() != null)
                criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
        }
        b_2<ElvaRixListResponse> apiCall = client.b(ElvaRixApi.class).getElvaRixList(criteria);
        showProgress();
        addCall(apiCall);
        apiCall.p(new ApiCallback<ElvaRixListResponse>(context) {
            // Transport errors yield EmptyResult with no dialog.
            @Override
            public void onError(Throwable e) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(t_2<ElvaRixListResponse> response) {
                hideProgress();
                onListResponse(response.a());
            }
        });
    }

    /**
     * The listener gets the whole data block, not the content list. An empty list passes, and only
     * a null one is rejected.
     */
    private void onListResponse(ElvaRixListResponse data) {
        try {
            checkResponse(data);
            ElvaRixListResponseData responseData = data.getData();
            if (responseData == null)
                throw new ValidationException(fieldName, "Data");
            if (responseData.getContent() == null)
                throw new ValidationException(fieldName, "Details");
            if (listener != null)
                listener.onResult(new TaskResult(responseData, requestId));
        } catch (Exception ex) {
            DialogUtils.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }
}
