/*
 * Loads a per-retailer report list for a dealer-sales filter and hands it to the listener as a
 * TaskResult tagged with taskId. fetch turns the filter's optional fields into request values,
 * shows progress, registers the call with the task and enqueues it. The callback hides progress
 * and passes the body to handleResponse. Each callback path ends in one listener call when a
 * listener is set: the list on success, or an EmptyResult after a network failure or a failed
 * check, with an error dialog for the failed check.
 */
package app.alsalor;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.AlsaLorByRetailerDto;
import com.dalveno.generic.response.AlsaLorByRetailerResponse;
import com.dalveno.generic.response.AlsaLorByRetailerResponseData;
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

public class AlsaLorByRetailerLoader extends BaseTask {
    public AlsaLorByRetailerLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Tags every TaskResult from this class so a shared listener can tell them apart; since it is
     * a hash of the class name, all instances share the same value.
     */
    public static Integer taskId = AlsaLorByRetailerLoader.class.getName().hashCode();

    /**
     * Checks run in order: checkResponse, then non-null data, then a non-null content list. An
     * empty list passes and is delivered as it is. Any exception is caught, including one thrown
     * when getData is called on a null body. The dialog then shows its message and the listener
     * gets an EmptyResult instead of a list.
     */
    private void handleResponse(AlsaLorByRetailerResponse response) {
        try {
            checkResponse(response);
            AlsaLorByRetailerResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            List<AlsaLorByRetailerDto> list = data.getContent();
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

    public void fetch(DealerSalesCriteria filter) {
        // A null filter returns at once, so no request is sent, no progress is shown and the
        // listener is not called.
        if (filter == null) return;
        // prepare service
        Retrofit retrofit = ApiClientFactory.createAuthenticatedService(context);
        AlsaLorReportApi service = retrofit.create(AlsaLorReportApi.class);
        // The filter's name is sent as the approve filter, and dates are formatted only when
        // present; each unset field stays null.
        String approveFilter = (filter.getName() != null) ? filter.getName() : null;
        String fromDate = (filter.getStartDate() != null) ? DateUtils.formatDate(filter.getStartDate()) : null;
        String toDate = (filter.getEndDate() != null) ? DateUtils.formatDate(filter.getEndDate()) : null;
        // market
        List<Long> marketIdList = null;
        if (filter.getMarket() != null) {
            // The API takes a list of markets, so one selected market is wrapped as a one-element
            // list. For example, market id 12 gives [12], and with no market the value stays null.
            marketIdList = Collections.singletonList(filter.getMarket().getId());
        }
        // distributor
        Long distributorId = null;
        if (filter.getDistributor() != null) {
            distributorId = filter.getDistributor().getId();
        }
        // customer
        Long customerId = null;
        if (filter.getCustomer() != null) {
            customerId = filter.getCustomer().getId();
        }
        // prepare
        Call<AlsaLorByRetailerResponse> call = service.getAlsaLorByRetailer(fromDate, toDate, approveFilter, marketIdList, distributorId, customerId);
        // Progress goes up before enqueue so it is already showing when a callback hides it; both
        // callback paths hide it before doing anything else.
        showProgress();
        addCall(call);
        ApiCallback<AlsaLorByRetailerResponse> callback = new ApiCallback<AlsaLorByRetailerResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                if (listener != null) {
                    TaskResult taskResult = new TaskResult(new EmptyResult(), taskId);
                    listener.onResult(taskResult);
                }
            }

            @Override
            public void onSuccess(Response<AlsaLorByRetailerResponse> response) {
                hideProgress();
                AlsaLorByRetailerResponse body = response.body();
                handleResponse(body);
            }
        };
        // fetch
        call.enqueue(callback);
    }
}
