/*
 * Fetches a list of records from a remote service and reports it to a ResultListener. execute
 * shows progress, registers the call through addCall and enqueues it, and both callbacks hide the
 * progress before anything else. A network failure or any problem while reading the response
 * yields an EmptyResult, while a good response yields the content list. Every result carries TAG
 * so the listener can tell which task answered.
 */
package app.cyvorix;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.CyvoRixDto;
import com.dalveno.generic.response.CyvoRixListResponse;
import com.dalveno.generic.response.CyvoRixListResponseData;
import com.dalveno.lovello.R;

import app.api.CyvoRixApi;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import exception.ValidationException;

public class CyvoRixTask extends BaseTask {
    /**
     * Hash of the fully qualified class name, used as the result tag.
     */
    public static Integer TAG = CyvoRixTask.class.getName().hashCode();

    public CyvoRixTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        CyvoRixApi api = ApiClientFactory.createAuthenticatedService(context).create(CyvoRixApi.class);
        Call<CyvoRixListResponse> call = api.build();
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<CyvoRixListResponse>(context) {

                    @Override
                    public void onFailure(Throwable ex) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), TAG));
                        }
                    }

                    @Override
                    public void onSuccess(Response<CyvoRixListResponse> response) {
                        hideProgress();
                        handleResponse(response.body());
                    }
                });
    }

    /**
     * checkResponse runs first, then the data wrapper and its content list are each required; a
     * null at either step throws ValidationException. Any exception, including one from
     * checkResponse, shows an error dialog with its message and sends an EmptyResult instead of
     * data.
     */
    private void handleResponse(CyvoRixListResponse data) {
        try {
            checkResponse(data);
            CyvoRixListResponseData responseData = data.getData();
            if (responseData == null) throw new ValidationException(name, "Data");
            List<CyvoRixDto> dataList = responseData.getContent();
            if (dataList == null) {
                throw new ValidationException(name, "List");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(dataList, TAG));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), TAG));
            }
        }
    }
}
