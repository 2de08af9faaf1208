/*
 * Submits a new ElvaRixDTO through addElvaRix and reports whether the reply carries an id for it.
 * save ignores null input; otherwise it builds, registers and enqueues the call. The callback
 * hides progress, and onSaveResponse checks the reply. Results carry requestId.
 */
package app.elvarix;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ElvaRixDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import app.api.ElvaRixApi;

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

public class ElvaRixSaver extends BaseTask {

    // Tags the results this task hands to its listener.
    public static Integer requestId = ElvaRixSaver.class.getName().hashCode();

    public ElvaRixSaver(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    public void save(ElvaRixDTO data) {
        // A null DTO returns at once, with no request, no progress indicator and no call to the
        // listener.
        if (data == null) return;
        Retrofit client = ApiClientFactory.createApiService(context);
        Call<BaseAddResponse> apiCall = client.create(ElvaRixApi.class).addElvaRix(data);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                // Transport failures here show the throwable's message in an error dialog as well
                // as sending EmptyResult.
                DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                onSaveResponse(response.body());
            }
        });
    }

    /**
     * Success needs a data block and a non-null id. The listener then receives the whole
     * BaseAddResponse rather than BaseAddResponseData, so it reads the id through
     * getData().getId(). Any failed check or exception shows a dialog and sends EmptyResult.
     */
    private void onSaveResponse(BaseAddResponse data) {
        try {
            checkResponse(data);
            BaseAddResponseData responseData = data.getData();
            if (responseData == null)
                throw new ValidationException(name, "Data");
            if (responseData.getId() == null)
                throw new ValidationException(name, "Details");
            if (listener != null)
                listener.onResult(new TaskResult(data, requestId));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }
}
