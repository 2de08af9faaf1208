/*
 * Loads ordered-product summaries for a filter set beforehand and sends the list to the listener
 * under taskId. setFilter stores the criteria, and execute copies them into a SearchCriteriaDTO
 * that goes out as a single request argument. execute then shows progress, registers the call and
 * enqueues it. Replies pass through handleResponse, which delivers the list, or an EmptyResult
 * after an error dialog; network failures also yield an EmptyResult. The filter field is read only
 * when execute runs, so setFilter must be called first to take effect.
 */
package app.alsalor;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AlsaLorProductSummaryListResponse;
import com.dalveno.generic.response.AlsaLorProductSummaryListResponseData;
import com.dalveno.lovello.R;

import app.api.AlsaLorApi;

import util.DateUtils;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.dalveno.criteria.DealerSalesCriteria;

import task.BaseTask;
import app.common.ResultListener;
import task.TaskResult;
import task.EmptyResult;
import task.ApiCallback;

import exception.ValidationException;

import util.DialogUtils;
import util.ValidationUtils;

public class OrderedProductSummaryLoader extends BaseTask {
    /**
     * Shared between setFilter and execute. When it is null, the request goes out with only the
     * active flag set.
     */
    private DealerSalesCriteria filter;

    public OrderedProductSummaryLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public static Integer taskId = OrderedProductSummaryLoader.class.getName().hashCode();

    /**
     * A reply passes only with checkResponse accepted, non-null data and a non-null content list;
     * an empty list counts as success. Any exception, a null body included, becomes a dialog and
     * an EmptyResult.
     */
    private void handleResponse(AlsaLorProductSummaryListResponse response) {
        try {
            checkResponse(response);
            AlsaLorProductSummaryListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            List<OrderedProductSummaryDTO> list = data.getContent();
            if (list == null) throw new ValidationException(name, "List");
            if (listener != null) {
                TaskResult taskResult = new TaskResult(list, taskId);
                listener.onResult(taskResult);
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                TaskResult taskResult = new TaskResult(new EmptyResult(), taskId);
                listener.onResult(taskResult);
            }
        }

    }

    /**
     * Stores the reference, not a copy, so changes made to the same object before execute are
     * included in the request.
     */
    public void setFilter(DealerSalesCriteria filter) {
        this.filter = filter;
    }


    @Override
    public void execute() {
        // prepare service
        Retrofit retrofit = ApiClientFactory.createApiService(context);
        AlsaLorApi service = retrofit.create(AlsaLorApi.class);
        // prepare filter
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Set on every request, whether or not a filter is present.
        criteria.setActive(true);
        if (filter != null) {
            // The filter's generic fields are repurposed: name becomes the approve filter, code
            // the order type and active the completion flag; further down, description is
            // converted into the payment type.
            criteria.setApproveFilter(filter.getName());
            criteria.setOrderType(filter.getCode());
            criteria.setIsComplete(filter.getActive());

            criteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            criteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
            if (filter.getMarket() != null) {
                // One selected market becomes a one-element list, for example id 3 gives [3];
                // without a market this setter is not called.
                criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            criteria.setPaymentType(ValidationUtils.toPaymentType(filter.getDescription()));
            if (filter.getDistributor() != null) {
                criteria.setDistributorId(filter.getDistributor().getId());
            }
            if (filter.getCustomer() != null) {
                criteria.setCustomerId(filter.getCustomer().getId());
            }
        }
        // prepare
        Call<AlsaLorProductSummaryListResponse> call = service.getAlsaLorProductSummaries(criteria);
        showProgress();
        addCall(call);
        ApiCallback<AlsaLorProductSummaryListResponse> callback = new ApiCallback<AlsaLorProductSummaryListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                if (listener != null) {
                    TaskResult taskResult = new TaskResult(new EmptyResult(), taskId);
                    listener.onResult(taskResult);
                }
            }

            @Override
            public void onSuccess(Response<AlsaLorProductSummaryListResponse> response) {
                hideProgress();
                AlsaLorProductSummaryListResponse body = response.body();
                handleResponse(body);
            }
        };
        // fetch
        call.enqueue(callback);
    }
}
