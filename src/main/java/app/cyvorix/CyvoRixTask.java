package app.cyvorix;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.CyvoRixDto;
import com.dalveno.generic.response.CyvoRixListResponse;
import com.dalveno.generic.response.CyvoRixListResponseData;
import com.dalveno.lovello.R;

import app.api.CyvoRixApi;

import f9.DialogUtils;

import j2.ApiCallback;
import j2.BaseTask;
import j2.EmptyResult;
import j2.ResultListener;
import j2.TaskResult;

import java.util.List;

import mc.ApiCall;
import mc.ApiResponse;

import y1.ValidationException;

/**
 * Loads the project consultant list through the authenticated client and reports it to the
 * listener as a TaskResult tagged with TAG.
 */
public class CyvoRixTask extends BaseTask {
    /**
     * Derived from the fully qualified class name, so renaming or moving the class changes the
     * value that listeners compare against.
     */
    public static Integer TAG = CyvoRixTask.class.getName().hashCode();

    public CyvoRixTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void loadData() {
        CyvoRixApi api = ApiClientFactory.createAuthenticatedService(context).request(CyvoRixApi.class);
        ApiCall<CyvoRixListResponse> call = api.build();
        // Progress is shown before the call is enqueued, and both callbacks hide it first, so the
        // indicator never outlives the request.
        showProgress();
        trackCall(call);
        call.enqueue(
                new ApiCallback<CyvoRixListResponse>(context) {

                    @Override
                    public void onFailure(Throwable ex) {
                        // A transport failure still sends an EmptyResult, so a waiting screen
                        // always gets an answer.
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), TAG));
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<CyvoRixListResponse> response) {
                        hideProgress();
                        handleResponse(response.getBody());
                    }
                });
    }

    /**
     * A failed check, null data or null content list turns into an error dialog plus an
     * EmptyResult. An empty but non-null list passes through as a normal result.
     */
    private void handleResponse(CyvoRixListResponse data) {
        try {
            validateResponse(data);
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
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), TAG));
            }
        }
    }
}
