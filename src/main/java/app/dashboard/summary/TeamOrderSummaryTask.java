/*
 * Fetches a team summary report for one day from the dashboard API, stores the returned data as
 * JSON in the local database and hands it to the listener. loadSummary formats the date, then
 * registers and enqueues the call. A success goes to handleResponse, which validates the body,
 * saves a timestamped CacheEntry and reports the data object. A network failure and every
 * validation or save error report an EmptyResult under the same taskCode, so a listener tells the
 * outcomes apart by the result type.
 */
package app.dashboard.summary;

import android.content.Context;

import app.api.DashboardApi;
import app.common.ApiClientFactory;
import app.db.AppDatabase2;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.response.AlsaLorReportAppSummaryOfTeamResponse;
import com.dalveno.generic.response.AlsaLorReportAppSummaryOfTeamResponseData;
import com.dalveno.lovello.R;
import com.google.gson.Gson;

import util.DateUtils;
import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;

import entity.CacheEntry;

import exception.ValidationException;

public class TeamOrderSummaryTask extends BaseTask {

    /**
     * Hash of the class name, attached to every TaskResult so that one listener shared by several
     * tasks can tell which task answered.
     */
    public static Integer taskCode = TeamOrderSummaryTask.class.getName().hashCode();

    public TeamOrderSummaryTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void loadSummary(Calendar date) {
        // A null date returns before any request, so the listener receives no result at all.
        if (date == null) {
            return;
        }
        DashboardApi api = ApiClientFactory.createAuthenticatedService(context).create(DashboardApi.class);
        Call<AlsaLorReportAppSummaryOfTeamResponse> call = api.getAlsaLorSummaryOfTeamWithVisit(DateUtils.formatDate(date));
        addCall(call);
        call.enqueue(new ApiCallback<AlsaLorReportAppSummaryOfTeamResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), taskCode));
                }
            }

            @Override
            public void onSuccess(Response<AlsaLorReportAppSummaryOfTeamResponse> response) {
                TeamOrderSummaryTask.this.handleResponse(response.body());
            }
        });
    }

    private void handleResponse(AlsaLorReportAppSummaryOfTeamResponse response) {
        try {
            checkResponse(response);
            AlsaLorReportAppSummaryOfTeamResponseData data=response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            AppDatabase2 database=AppDatabase2.getInstance(DalveNoApplication.getInstance().getDatabase());
            CacheEntry cacheEntry=new CacheEntry();
            // A fixed key plus the current time lets a later reader of this key judge how old the
            // cached summary is.
            cacheEntry.setKey("SUMMARY_OF_TEAM_WITH_VISIT");
            cacheEntry.setTime(Calendar.getInstance());
            // A new Gson serializes the whole data object, so a reader must deserialize the value
            // back into AlsaLorReportAppSummaryOfTeamResponseData.
            cacheEntry.setValue(new Gson().toJson(data));
            // save downloaded data into local DB
            database.save(cacheEntry);
            if (listener != null) {
                listener.onResult(new TaskResult(data, taskCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskCode));
            }
        }
    }
}
