/*
 * Loads one training's details by id through the TrainingApi Retrofit service and delivers the
 * TrainingDTO to a ResultListener. loadDetails shows progress, registers the call with the base
 * task and enqueues it. The success callback hides progress and passes the body to
 * onDetailsLoaded, which requires both the data block and its training. A validation error shows
 * an error dialog and sends an EmptyResult. A network failure sends an EmptyResult without a
 * dialog.
 */
package app.training;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.TrainingDTO;
import com.dalveno.generic.response.TrainingDetailsResponse;
import com.dalveno.generic.response.TrainingDetailsResponseData;
import com.dalveno.lovello.R;

import api.TrainingApi;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

public class TrainingDetailsTask extends BaseTask {

    public static Integer requestId = TrainingDetailsTask.class.getName().hashCode();

    public TrainingDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Every failure inside the try is reported the same way, with a dialog plus an EmptyResult.
     * This covers checkResponse as well as a missing data block or training.
     */
    private void onDetailsLoaded(TrainingDetailsResponse response) {
        try {
            // checking response message
            checkResponse(response);
            TrainingDetailsResponseData data = response.getData();
            // data
            if(data == null){
                throw new ValidationException(name, "Data");
            }
            TrainingDTO training = data.getTraining();
            // details
            if(training == null){
                throw new ValidationException(name, "Details");
            }
            // success
            if (listener != null) {
                // Only the TrainingDTO is wrapped, not the response or its data block.
                listener.onResult(new TaskResult(training, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            // listener
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

    public void loadDetails(Long trainingId){
        Retrofit serviceProxy = ApiClientFactory.createApiService(context);
        // trainingId is passed to getTrainingDetails as given. This method does not check it for
        // null.
        Call<TrainingDetailsResponse> call = serviceProxy.create(TrainingApi.class).getTrainingDetails(trainingId);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<TrainingDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // listener
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<TrainingDetailsResponse> response) {
                hideProgress();
                onDetailsLoaded(response.body());
            }
        });

    }
}
