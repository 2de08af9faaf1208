/*
 * Fetches the team summary for one date from the dashboard API, saves the data locally as JSON and
 * passes it to the listener. sync builds an authenticated client, registers the call with the base
 * task and enqueues it. The callback sends the response body to handleTeamSummary, which validates
 * it, writes a CacheEntry and reports. Once the call is enqueued, the failure callback and every
 * path through handleTeamSummary report under the same requestId, with either the data or an
 * EmptyResult.
 */
package app.dashboard.summary;

import android.content.Context;

import app.api.DashboardApi;
import entity.CacheEntry;
import app.common.ApiClientFactory;
import app.db.AppDatabase2;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DateUtils;
import util.DialogUtils;
import exception.ValidationException;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.response.AlsaLorReportAppSummaryOfTeamResponse;
import com.dalveno.generic.response.AlsaLorReportAppSummaryOfTeamResponseData;
import com.dalveno.lovello.R;
import com.google.gson.Gson;

import java.util.Calendar;

public class AlsaLorReportSyncLoader extends BaseTask {
    /**
     * Derived from the hash of the fully qualified class name, so every instance shares it and
     * listeners can tell which loader produced a TaskResult.
     */
    public static Integer requestId = AlsaLorReportSyncLoader.class.getName().hashCode();

    public AlsaLorReportSyncLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Any exception in the try, from checkResponse, the missing-data check or the database save,
     * is shown in an error dialog, and the listener then gets an EmptyResult instead of data.
     */
    private void handleTeamSummary(AlsaLorReportAppSummaryOfTeamResponse response) {
        try {
            checkResponse(response);
            AlsaLorReportAppSummaryOfTeamResponseData data = response.getData();
            if(data == null) throw new ValidationException(name, "Data");
            AppDatabase2 db = AppDatabase2.getInstance(DalveNoApplication.getInstance().getDatabase());
            // cache the team summary locally
            CacheEntry entry = new CacheEntry();
            // Every successful sync writes under this one fixed key.
            entry.setKey("SUMMARY_OF_TEAM");
            // The entry is stamped with the time of saving, not with the date passed to sync.
            Calendar date = Calendar.getInstance();
            entry.setTime(date);
            Gson gson = new Gson();
            entry.setValue(gson.toJson(data));
            db.save(entry);
            // The listener is called only after the save returns, so a failing save turns into an
            // EmptyResult.
            if (listener != null) listener.onResult(new TaskResult(data, requestId));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    public void sync(Calendar date) {
        // With a null date no request is made and the listener is never called.
        if(date == null) {
            return;
        }
        // Uses the authenticated client factory, while the other dashboard loaders here use
        // createApiService.
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        Call<AlsaLorReportAppSummaryOfTeamResponse> call = apiClient.create(DashboardApi.class).getAlsaLorSummaryOfTeam(DateUtils.formatDate(date));
        addCall(call);
        call.enqueue(
                new ApiCallback<AlsaLorReportAppSummaryOfTeamResponse>(context) {

                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
                    }

                    @Override
                    public void onSuccess(Response<AlsaLorReportAppSummaryOfTeamResponse> response) {
                        // The body is passed as it is, and handleTeamSummary's checks decide
                        // whether it counts as a result.
                        handleTeamSummary(response.body());
                    }
                }
        );
    }
}
