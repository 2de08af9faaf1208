/*
 * Fetches team presence details for a date, optionally narrowed to one market and one time slot,
 * and passes the returned list to the listener. loadDetails turns the filter into request
 * parameters, shows progress, then registers and enqueues the call. Both callbacks hide progress.
 * A success goes to handleResponse, which requires both the data object and its list to be
 * non-null. Any failure reports an EmptyResult tagged with this task's taskCode, and validation
 * failures also show an error dialog.
 */
package app.presence;

import android.content.Context;

import api.TeamPresenceApi;
import app.dalveno.criteria.MarketTimeModel;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.TeamPresenceDetailsDto;
import com.dalveno.generic.response.TeamPresenceDetailsResponse;
import com.dalveno.generic.response.TeamPresenceDetailsResponseData;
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

public class TeamPresenceDetailsTask extends BaseTask {

    /**
     * Class-name hash that lets a shared listener recognise results from this task.
     */
    public static Integer taskCode = TeamPresenceDetailsTask.class.getName().hashCode();

    public TeamPresenceDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void loadDetails(MarketTimeModel filter) {
        // With no filter, no request is made and the listener hears nothing.
        if (filter == null) {
            return;
        }
        // A market filter becomes a one-element list, so market id 12 is sent as [12]. Without a
        // market filter, null is sent; without a time filter, timeId is null.
        List<Long> marketIds = (filter.getMarketFilter() != null) ? Collections.singletonList(filter.getMarketFilter().getId()) : null;
        Long timeId = (filter.getTimeFilter() != null) ? filter.getTimeFilter().getId() : null;
        TeamPresenceApi api = ApiClientFactory.createAuthenticatedService(context).create(TeamPresenceApi.class);
        Call<TeamPresenceDetailsResponse> call = api.getTeamPresenceDetails(DateUtils.formatDate(filter.getDate()), marketIds, timeId);
        // Progress is shown only after the call is built, and each callback hides it before any
        // result is delivered.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<TeamPresenceDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), taskCode));
                }
            }

            @Override
            public void onSuccess(Response<TeamPresenceDetailsResponse> response) {
                hideProgress();
                TeamPresenceDetailsTask.this.handleResponse(response.body());
            }
        });
    }


    private void handleResponse(TeamPresenceDetailsResponse response) {
        try {
            checkResponse(response);
            TeamPresenceDetailsResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            List<TeamPresenceDetailsDto> list = data.getList();
            // Only a null list is rejected; an empty list goes to the listener as a normal result.
            if (list == null) {
                throw new ValidationException(name, "Data");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(list, taskCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskCode));
            }
        }
    }
}
