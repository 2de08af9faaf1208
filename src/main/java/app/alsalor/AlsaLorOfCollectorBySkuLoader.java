/*
 * Loads a per-SKU report for one collector, narrowed by an optional dealer-sales filter, and
 * passes the list to the listener under taskId. fetch needs only the collector id and reads each
 * filter field behind a null check on the filter itself. It then shows progress, registers the
 * call and enqueues it. The callback hides progress and sends the body through handleResponse,
 * which delivers the list, or an EmptyResult after an error dialog. A network failure also yields
 * an EmptyResult.
 */
package app.alsalor;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.AlsaLorOfCollectorBySkuDTO;
import com.dalveno.generic.response.AlsaLorOfCollectorBySkuResponse;
import com.dalveno.generic.response.AlsaLorOfCollectorBySkuResponseData;
import com.dalveno.lovello.R;

import app.api.AlsaLorReportApi;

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

public class AlsaLorOfCollectorBySkuLoader extends BaseTask {
    public AlsaLorOfCollectorBySkuLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Same for every instance because it is derived from the class name's hash; it marks results
     * from this loader for the listener.
     */
    public static Integer taskId = AlsaLorOfCollectorBySkuLoader.class.getName().hashCode();

    /**
     * Requires checkResponse to pass, data to be non-null and the content list to be non-null; an
     * empty list is still a success. Every exception, including one from a null body, ends in the
     * dialog plus an EmptyResult.
     */
    private void handleResponse(AlsaLorOfCollectorBySkuResponse response) {
        try {
            checkResponse(response);
            AlsaLorOfCollectorBySkuResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            List<AlsaLorOfCollectorBySkuDTO> list = data.getContent();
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

    public void fetch(DealerSalesCriteria filter, Long collectorId) {
        // collectorId is the only required input. Without it, nothing is sent and the listener is
        // not called.
        if (collectorId == null) return;
        // prepare service
        Retrofit retrofit = ApiClientFactory.createAuthenticatedService(context);
        AlsaLorReportApi service = retrofit.create(AlsaLorReportApi.class);
        // With a null filter, every one of these values stays null, so only the collector id
        // narrows the request.
        String fromDate = (filter != null && filter.getStartDate() != null) ? DateUtils.formatDate(filter.getStartDate()) : null;
        String toDate = (filter != null && filter.getEndDate() != null) ? DateUtils.formatDate(filter.getEndDate()) : null;
        String approveFilter = (filter != null && filter.getName() != null) ? filter.getName() : null;
        // market
        List<Long> marketIdList = null;
        if (filter != null && filter.getMarket() != null) {
            // A selected market becomes a one-element list, for example id 5 gives [5]; otherwise
            // the list stays null.
            marketIdList = Collections.singletonList(filter.getMarket().getId());
        }
        // distributor
        Long distributorId = null;
        if (filter != null && filter.getDistributor() != null) {
            distributorId = filter.getDistributor().getId();
        }
        // customer
        Long customerId = null;
        if (filter != null && filter.getCustomer() != null) {
            customerId = filter.getCustomer().getId();
        }
        // prepare
        Call<AlsaLorOfCollectorBySkuResponse> call = service.getAlsaLorOfCollectorBySku(fromDate, toDate, collectorId, approveFilter, marketIdList, distributorId, customerId);
        showProgress();
        addCall(call);
        ApiCallback<AlsaLorOfCollectorBySkuResponse> callback = new ApiCallback<AlsaLorOfCollectorBySkuResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                if (listener != null) {
                    TaskResult taskResult = new TaskResult(new EmptyResult(), taskId);
                    listener.onResult(taskResult);
                }
            }

            @Override
            public void onSuccess(Response<AlsaLorOfCollectorBySkuResponse> response) {
                hideProgress();
                AlsaLorOfCollectorBySkuResponse body = response.body();
                handleResponse(body);
            }
        };
        // fetch
        call.enqueue(callback);
    }
}
