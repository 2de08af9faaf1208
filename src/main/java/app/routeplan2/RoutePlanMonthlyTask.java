/*
 * Fetches a market's route plan for one month and year and hands the RoutePlanListDto to the
 * ResultListener under requestCode. Unlike the delivery tasks, it builds ApiService from
 * ApiClientFactory.createAuthenticatedService. Transport failures deliver an EmptyResult without a
 * dialog. A response that fails checkResponse shows a dialog and also delivers an EmptyResult.
 */
package app.routeplan2;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.RoutePlanListDto;
import com.dalveno.generic.response.RoutePlanMonthlyDetailsResponse;
import com.dalveno.lovello.R;

import app.api.ApiService;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Task to get monthly route plan details
 */
public class RoutePlanMonthlyTask extends BaseTask {

    /**
     * Request code to identify a request
     */
    public static Integer requestCode = RoutePlanMonthlyTask.class.getName().hashCode();

    /**
     * Creates instance of {@link RoutePlanMonthlyTask}
     *
     * @param context        Context
     * @param resultListener Listener
     */
    public RoutePlanMonthlyTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * checkResponse is the only validation. The data is passed on even when null, so a listener
     * can receive a TaskResult wrapping null rather than an EmptyResult.
     */
    private void handleMonthlyResponse(RoutePlanMonthlyDetailsResponse in) {
        try {
            checkResponse(in);
            RoutePlanListDto data = in.getData();
            if (listener != null) listener.onResult(new TaskResult(data, requestCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context,
                    R.string.dialog_title_error,
                    ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    public void fetchMonthlyPlan(Long marketId, Calendar monthYear) {
        // A null monthYear returns before progress or the network call, so no callback fires.
        // marketId is not checked and goes to the API as given.
        if (monthYear == null) return;
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        ApiService api = apiClient.create(ApiService.class);
        int year = monthYear.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives the 1..12 month the API receives. For
        // example, MONTH 2 (March) sends 3, and MONTH 11 (December) sends 12.
        int month = monthYear.get(Calendar.MONTH) + 1;
        Call<RoutePlanMonthlyDetailsResponse> call = api.getMonthlyRoutePlanDetails(marketId, year, month);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<RoutePlanMonthlyDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // No dialog is shown; the listener gets an EmptyResult and handles the failure
                // itself.
                RoutePlanMonthlyTask.this.hideProgress();
                if (RoutePlanMonthlyTask.this.listener != null)
                    RoutePlanMonthlyTask.this.listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<RoutePlanMonthlyDetailsResponse> response) {
                RoutePlanMonthlyTask.this.hideProgress();
                // Progress is hidden first, then the body is parsed. Any exception from a null
                // body is caught in handleMonthlyResponse and reported as a dialog plus an
                // EmptyResult.
                RoutePlanMonthlyTask.this.handleMonthlyResponse(response.body());
            }
        });
    }
}
