/*
 * Loads active trainings for the current date through the TrainingApi service, sorted descending.
 * A type code chooses between the unseen list and the full list. loadTrainings builds a
 * SearchCriteriaDTO, picks the endpoint, shows progress, then registers and enqueues the call. The
 * success callback validates the body in onTrainingsLoaded. The listener receives the TrainingDTO
 * list, or an EmptyResult tagged with requestId. A validation error also shows a dialog; a network
 * failure does not.
 */
package app.training;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TrainingDTO;
import com.dalveno.generic.response.TrainingListResponse;
import com.dalveno.generic.response.TrainingListResponseData;
import com.dalveno.lovello.R;

import api.TrainingApi;

import util.DialogUtils;
import util.DateUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

public class TrainingListTask extends BaseTask {

    public static Integer requestId = TrainingListTask.class.getName().hashCode();

    public TrainingListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onTrainingsLoaded(TrainingListResponse response) {
        try {
            // checking response message
            checkResponse(response);
            TrainingListResponseData data = response.getData();
            // data
            if(data == null){
                throw new ValidationException(name, "Data");
            }
            List<TrainingDTO> list = data.getContent();
            // details
            if(list == null){
                throw new ValidationException(name, "Details");
            }

            // success
            if (listener != null) {
                listener.onResult(new TaskResult(list, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            // listener
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

    public void loadTrainings(int type){
        Retrofit serviceProxy = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // Names the Id, Title and Seen fields as the response fields of the request.
        criteria.setResponseFields("Id,Title,Seen");
        // dates
        Calendar calendar = Calendar.getInstance();
        // The same Calendar instance feeds both bounds, so the from and to dates are the same
        // current date.
        criteria.setFromDate(DateUtils.formatDate(calendar));
        criteria.setToDate(DateUtils.formatDate(calendar));
        // sort
        criteria.setSortOrder("desc");

        TrainingApi api = serviceProxy.create(TrainingApi.class);
        Call<TrainingListResponse> call;
        // Only type 2 selects listUnseenTrainings. Any other value, such as 0, 1 or -1, falls
        // through to listTrainings.
        if(type == 2){
            call = api.listUnseenTrainings(criteria);
        }else{
            call = api.listTrainings(criteria);
        }
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<TrainingListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // listener
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<TrainingListResponse> response) {
                hideProgress();
                onTrainingsLoaded(response.body());
            }
        });
    }
}
