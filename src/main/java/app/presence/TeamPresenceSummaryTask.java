/*
 * Fetches a team presence summary for one day, stores it as JSON in the local database under a
 * fixed key and delivers it to the listener. loadSummary formats the date, then registers and
 * enqueues the call. A success goes to handleResponse, which validates the body, saves a
 * timestamped CacheEntry and reports the data object. Network and validation failures both report
 * an EmptyResult tagged with this task's taskCode; validation failures show an error dialog first.
 */
package app.presence;

import android.content.Context;

import api.TeamPresenceApi;
import app.common.ApiClientFactory;
import app.db.AppDatabase2;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.response.TeamPresenceSummaryResponse;
import com.dalveno.generic.response.TeamPresenceSummaryResponseData;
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

public class TeamPresenceSummaryTask extends BaseTask {

    public static Integer taskCode = TeamPresenceSummaryTask.class.getName().hashCode();

    public TeamPresenceSummaryTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void loadSummary(Calendar date) {
        // A null date makes no request, which leaves the listener without any result.
        if (date == null) {
            return;
        }
        TeamPresenceApi api = ApiClientFactory.createAuthenticatedService(context).create(TeamPresenceApi.class);
        Call<TeamPresenceSummaryResponse> call = api.getTeamPresenceSummary(DateUtils.formatDate(date));
        addCall(call);
        call.enqueue(new ApiCallback<TeamPresenceSummaryResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), taskCode));
                }
            }

            @Override
            public void onSuccess(Response<TeamPresenceSummaryResponse> response) {
                TeamPresenceSummaryTask.this.handleResponse(response.body());
            }
        });
    }


    private void handleResponse(TeamPresenceSummaryResponse response) {
        try {
            checkResponse(response);
            TeamPresenceSummaryResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            AppDatabase2 database = AppDatabase2.getInstance(DalveNoApplication.getInstance().getDatabase());
            CacheEntry cacheEntry = new CacheEntry();
            // The fixed key plus the save time lets a later reader of this key tell how old the
            // cached summary is.
            cacheEntry.setKey("TEAM_PRESENCE_SUMMARY");
            cacheEntry.setTime(Calendar.getInstance());
            // A new Gson serializes the data object, so a reader must deserialize the value back
            // into TeamPresenceSummaryResponseData.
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
