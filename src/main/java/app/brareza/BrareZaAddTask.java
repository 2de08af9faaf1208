/*
 * Sends one new BrareZaDTO to the server and reports the id it gets back to the ResultListener.
 * addBrareZa builds the Retrofit call and enqueues it. The ApiCallback routes a transport failure
 * straight to an EmptyResult and a delivered response to handleResponse. handleResponse checks the
 * response and reports either the id or, after an error dialog, an EmptyResult. Both outcomes
 * carry requestCode so the listener can tell this task's answer apart.
 */
package app.brareza;

import android.content.Context;

import app.api.BrareZaApi;
import app.common.ApiClientFactory;
import exception.ValidationException;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DialogUtils;

import com.dalveno.generic.dto.BrareZaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BrareZaAddTask extends BaseTask {

    /**
     * Derived from the hash of the fully qualified class name, so every instance of this class
     * uses the same code. It differs from the other tasks' codes unless two class names happen to
     * hash alike.
     */
    public static Integer requestCode = BrareZaAddTask.class.getName().hashCode();

    public BrareZaAddTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Any exception thrown here, whether from checkResponse or from the two checks below, lands in
     * the catch block. Either way the listener gets exactly one result.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                throw new ValidationException(name, "Details");
            }
            if (listener != null) listener.onResult(new TaskResult(id, requestCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }


    public void addBrareZa(BrareZaDTO brareZa) {
        // A null DTO returns before any request, progress indicator or listener call, so the
        // caller hears nothing back.
        if (brareZa == null) return;
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        BrareZaApi brareZaApi = apiClient.create(BrareZaApi.class);
        Call<BaseAddResponse> apiCall = brareZaApi.addBrareZa(brareZa);
        // Progress is shown before enqueueing and hidden first in both callback branches, so it is
        // cleared whatever the outcome.
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
