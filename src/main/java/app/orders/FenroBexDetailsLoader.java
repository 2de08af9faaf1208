/*
 * Fetches one item by an id held in a field and delivers the DTO to the listener under taskId.
 * setFenroBexId and execute share that field, and execute builds the client, registers the call
 * and enqueues it. handleResponse checks for data and an item. Every error path, whether network
 * or validation, ends with an EmptyResult, and a dialog is shown only for the validation case.
 */
package app.orders;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.generic.response.FenroBexDetailsResponseData;
import com.dalveno.lovello.R;

import app.api.FenroBexApi;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.BaseTask;
import app.common.ResultListener;
import task.TaskResult;
import task.EmptyResult;
import task.ApiCallback;

import exception.ValidationException;

import util.DialogUtils;

/**
 * Loads one order's details by id. Call setFenroBexId first, then execute.
 */
public class FenroBexDetailsLoader extends BaseTask {
    public FenroBexDetailsLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public static Integer taskId = FenroBexDetailsLoader.class.getName().hashCode();
    /**
     * Null until set; execute reads it on every run, so one loader can be reused for different
     * ids.
     */
    private Long fenroBexId;

    /**
     * Requires checkResponse to pass, non-null data and a non-null item. Any exception, including
     * one from a null body, shows a dialog and sends an EmptyResult, so the listener always hears
     * back.
     */
    private void handleResponse(FenroBexDetailsResponse response) {
        try {
            checkResponse(response);
            FenroBexDetailsResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            FenroBexDTO item = data.getFenroBex();
            if (item == null) throw new ValidationException(name, "Details");
            if (listener != null) {
                TaskResult taskResult = new TaskResult(item, taskId);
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

    public void setFenroBexId(Long fenroBexId) {
        this.fenroBexId = fenroBexId;
    }

    @Override
    public void execute() {
        // Without an id, execute returns silently: no progress is shown, nothing is sent and the
        // listener is not called.
        if (fenroBexId == null) return;
        // prepare service
        Retrofit retrofit = ApiClientFactory.createApiService(context);
        FenroBexApi service = retrofit.create(FenroBexApi.class);
        // prepare
        Call<FenroBexDetailsResponse> call = service.getFenroBex(fenroBexId);
        showProgress();
        addCall(call);
        ApiCallback<FenroBexDetailsResponse> callback = new ApiCallback<FenroBexDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // A network failure shows no dialog in this method; the listener gets an
                // EmptyResult.
                hideProgress();
                if (listener != null) {
                    TaskResult taskResult = new TaskResult(new EmptyResult(), taskId);
                    listener.onResult(taskResult);
                }
            }

            @Override
            public void onSuccess(Response<FenroBexDetailsResponse> response) {
                hideProgress();
                FenroBexDetailsResponse body = response.body();
                handleResponse(body);
            }
        };
        // fetch
        call.enqueue(callback);
    }
}
