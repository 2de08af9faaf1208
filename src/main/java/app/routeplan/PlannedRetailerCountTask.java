/*
 * Asks the server how many retailers are planned for one market on one date, and reports the count
 * to a ResultListener. The caller sets filter, either directly or through setFilter, before
 * execute. execute turns the filter into optional request values, enqueues the call after
 * registering it with addCall, and the success callback hands the body to handleResponse. When a
 * listener is set, it gets a TaskResult tagged with taskId: the Integer count on success, or an
 * EmptyResult after a validation error (also shown in an error dialog) or from onFailure.
 */
package app.routeplan;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.response.PlannedRetailerCountResponse;
import com.dalveno.generic.response.PlannedRetailerCountResponseData;
import com.dalveno.lovello.R;

import app.api.ApiService;

import util.DateUtils;
import util.DialogUtils;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import app.dalveno.criteria.MarketDateModel;

import task.BaseTask;
import task.ApiCallback;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import exception.ValidationException;

public class PlannedRetailerCountTask extends BaseTask {
    /**
     * Hash of the fully qualified class name, sent with every TaskResult so a shared listener can
     * tell which task answered.
     */
    public static Integer taskId = PlannedRetailerCountTask.class.getName().hashCode();

    public MarketDateModel filter;

    public PlannedRetailerCountTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /** handles the api response */
    private void handleResponse(PlannedRetailerCountResponse response) {
        try {
            checkResponse(response);
            PlannedRetailerCountResponseData responseData = response.getData();
            // A missing data block or count counts as an error. The ValidationException goes to
            // the catch below, which shows a dialog and sends an EmptyResult instead of the count.
            if (responseData == null) {
                throw new ValidationException(name, "Data");
            }
            Integer resultList = responseData.getCount();
            if (resultList ==  null) {
                throw new ValidationException(name, "List");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(resultList, taskId));
            }
        } catch (Exception ex) {
            // The catch also covers an exception from checkResponse, so every error in handling
            // leads to a dialog followed by an EmptyResult.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        }
    }

    /** sets the filter object */
    public void setFilter(MarketDateModel filter) {
        this.filter = filter;
    }

    /** fetches the planned retailer count for the market and date of the filter */
    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        ApiService apiService = apiClient.create(ApiService.class);
        // Both stay null when there is no filter or it lacks a market or a date, and they are
        // passed to getPlannedRetailerCount as null.
        List<Long> marketIds = null;
        String date = null;
        if(filter != null) {
            if(filter.getMarket() != null) {
                // A one-element list holding the id of the filter's market.
                marketIds = Collections.singletonList(filter.getMarket().getId());
            }
            if(filter.getDate() != null) {
                date = DateUtils.formatDate(filter.getDate());
            }
        }
        Call<PlannedRetailerCountResponse> call = apiService.getPlannedRetailerCount(date, marketIds);
        // The progress indicator is shown before the call is queued, and each callback hides it
        // before doing anything else.
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<PlannedRetailerCountResponse>(context) {
                    @Override
                    public void onSuccess(Response<PlannedRetailerCountResponse> result) {
                        hideProgress();
                        handleResponse(result.body());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), taskId));
                        }
                    }
                });
    }
}
