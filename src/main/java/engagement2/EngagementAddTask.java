/*
 * Sends a new engagement to the server and reports the id the server assigned back to the
 * listener. addEngagement builds a Retrofit client and queues the add call, showing progress and
 * registering the call through addCall. The callback hides progress and passes the parsed body to
 * handleResponse, which checks the response, then its data, then the id. Any failed check shows an
 * error dialog and still sends the listener an EmptyResult, so the listener hears back on errors
 * as well as on success.
 */
package engagement2;

import android.content.Context;

import app.api.ProjectEngagementApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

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

/**
 * Task for adding an engagement
 */
public class EngagementAddTask extends BaseTask {
    /**
     * Tags each TaskResult so that a listener shared by several tasks can tell this task's results
     * apart; String.hashCode of the class name gives the same value on every run.
     */
    public static Integer requestCode = EngagementAddTask.class.getName().hashCode();

    public EngagementAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Every check throws into the catch block below, so a missing data object or id ends with an
     * error dialog and an EmptyResult instead of an id.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            super.checkResponse(response);
            BaseAddResponseData addData = response.getData();
            if (addData == null) throw new ValidationException(name,"Data");
            Long id = addData.getId();
            if (id == null) throw new ValidationException(name,"Details");
            if (listener != null) {
                listener.onResult(new TaskResult(id, requestCode));
            }
        } catch (Exception ex) {
            String msg = ex.getMessage();
            DialogUtils.showDialog(context, R.string.dialog_title_error, msg);
            if (listener != null) {
                TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                listener.onResult(result);
            }
        }
    }


    /**
     * add engagement
     *
     * @param engagementDTO
     */
    public void addEngagement(EngagementDTO engagementDTO) {
        // A null DTO returns at once, with no request, no progress indicator and no listener
        // callback.
        if (engagementDTO == null) return;
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        Call<BaseAddResponse> call = apiClient.create(ProjectEngagementApi.class).addProjectEngagement(engagementDTO);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // On a network failure the throwable's message travels inside the EmptyResult and
                // no dialog is shown, unlike the validation path in handleResponse.
                hideProgress();
                String msg = t.getMessage();
                EmptyResult result = new EmptyResult();
                result.setMessage(msg);
                if (listener != null) {
                    listener.onResult(new TaskResult(result, requestCode));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> apiResponse) {
                hideProgress();
                BaseAddResponse response = apiResponse.body();
                handleResponse(response);
            }
        });
    }
}
