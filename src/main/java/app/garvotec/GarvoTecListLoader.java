/*
 * Loads a list of GarvoTecDTO through listDistributorInvoices, using a SearchCriteriaDTO built
 * from an optional CustomerMarketPeriodCriteria and an optional order id. Call setFilter and
 * setOrderId before execute, since buildCriteria reads them when execute runs. The callback hides
 * progress and passes the body to handleResponse, which delivers the list or an EmptyResult tagged
 * with taskId.
 */
package app.garvotec;

import android.content.Context;

import app.api.GarvoTecApi;
import app.dalveno.criteria.CustomerMarketPeriodCriteria;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.GarvoTecDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.GarvoTecListResponse;
import com.dalveno.generic.response.GarvoTecListResponseData;
import com.dalveno.lovello.R;

import util.DateUtils;
import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import exception.ValidationException;

public class GarvoTecListLoader extends BaseTask {

    /**
     * A hash of the class name tags each TaskResult so a shared listener can tell which task
     * answered.
     */
    public static Integer taskId = GarvoTecListLoader.class.getName().hashCode();
    /**
     * When null, the criteria carry no status, dates or market list.
     */
    private CustomerMarketPeriodCriteria filter;
    /**
     * Optional; when set it is added to the criteria whether or not a filter is present.
     */
    private Long orderId;

    public GarvoTecListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        // api call
        GarvoTecApi api = ApiClientFactory.createApiService(context).create(GarvoTecApi.class);
        // The criteria are built once per execute, from the fields as they are at that moment.
        SearchCriteriaDTO dto = buildCriteria();
        Call<GarvoTecListResponse> call = api.listDistributorInvoices(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<GarvoTecListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    // A transport failure gives the listener an EmptyResult without an error
                    // dialog from this class.
                    listener.onResult(new TaskResult(new EmptyResult(), taskId));
                }
            }

            @Override
            public void onSuccess(Response<GarvoTecListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(GarvoTecListResponse response) {
        try {
            checkResponse(response);
            // request was a success
            GarvoTecListResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            List<GarvoTecDTO> list = data.getContent();
            // Only a null list is rejected; an empty list reaches the listener unchanged.
            if (list == null) {
                throw new ValidationException(name, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(list, taskId));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        }
    }

    public void setFilter(CustomerMarketPeriodCriteria filter) {
        this.filter = filter;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    /**
     * Fills the DTO from the filter. The filter's name becomes the invoice status filter, and both
     * dates are formatted by DateUtils.formatDate. The market id is wrapped in a one-element list,
     * e.g. a market with id 7 gives [7]. A null market leaves marketIdList unset, and orderId is
     * set independently of the filter.
     */
    private SearchCriteriaDTO buildCriteria() {
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        if (filter != null) {
            dto.setInvoiceStatusFilter(filter.getName());
            String fromDate = DateUtils.formatDate(filter.getStartDate());
            dto.setFromDate(fromDate);
            String toDate = DateUtils.formatDate(filter.getEndDate());
            dto.setToDate(toDate);
            if (filter.getMarket() != null) {
                // Collections.singletonList returns an immutable list of exactly that one id.
                List<Long> marketIdList = Collections.singletonList(filter.getMarket().getId());
                dto.setMarketIdList(marketIdList);
            }
        }
        if(orderId != null){
            dto.setOrderId(orderId);
        }
        return dto;
    }
}
