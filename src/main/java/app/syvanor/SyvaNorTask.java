/*
 * Fetches market-wise SyvaNor data for one employee and passes the content to a listener.
 * setEmployeeId has to be called before execute, which creates an authenticated client, shows
 * progress, registers the call and enqueues it. A success goes to handleSyvaNorResponse, and a
 * failure sends an EmptyResult.
 */
package app.syvanor;

import android.content.Context;

import app.api.SyvaNorApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.response.MarketWiseSyvaNorResponse;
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

public class SyvaNorTask extends BaseTask {
    public static Integer requestCode = SyvaNorTask.class.getName().hashCode();
    /**
     * It stays null until setEmployeeId is called, and execute passes it to the API as it is, null
     * included.
     */
    private Long employeeId;

    public SyvaNorTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Only data is checked for null. Its content, whatever it is, goes into the TaskResult
     * unchecked, so a null content reaches the listener. Any exception, one from onResult
     * included, shows an error dialog and sends an EmptyResult.
     */
    private void handleSyvaNorResponse(MarketWiseSyvaNorResponse response) {
        try {
            checkResponse(response);
            MarketWiseSyvaNorResponse.Data data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(data.getContent(), requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    @Override
    public void execute() {
        Retrofit client = ApiClientFactory.createAuthenticatedService(context);
        Call<MarketWiseSyvaNorResponse> apiCall = client.create(SyvaNorApi.class).getMarketWiseSyvaNor(employeeId);
        // Progress is shown before enqueueing, so each callback's hideProgress follows it.
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<MarketWiseSyvaNorResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();

                // On failure the listener still gets an EmptyResult under this task's request
                // code.
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<MarketWiseSyvaNorResponse> apiResponse) {
                hideProgress();
                handleSyvaNorResponse(apiResponse.body());
            }
        });
    }
}
