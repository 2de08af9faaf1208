/*
 * Requests a single record from the KPI API through an authenticated client and passes the
 * record's Long id to the listener. execute takes no parameters; it queues the call, shows
 * progress and registers the call through addCall. The callback passes the body to handleResponse,
 * which requires both the data object and its id. A network failure sends the listener an
 * EmptyResult, while a failed validation shows an error dialog and sends nothing.
 */
package kpi;

import android.content.Context;

import app.api.KpiApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.SrSolnoToDto;
import com.dalveno.generic.response.SrSolnoToResponse;
import com.dalveno.lovello.R;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

public class SrSolnoToTask extends BaseTask {
    public static Integer requestCode = SrSolnoToTask.class.getName().hashCode();

    public SrSolnoToTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(SrSolnoToResponse response) {
        try {
            checkResponse(response);
            SrSolnoToDto srSolnoTo = response.getData();
            if (srSolnoTo == null) throw new ValidationException("Data");
            Long solnoToId = srSolnoTo.getId();
            // A missing id throws with the text "List", which becomes the message shown in the
            // error dialog.
            if (solnoToId == null) throw new ValidationException("List");
            if (listener != null) listener.onResult(new TaskResult(solnoToId, requestCode));
        } catch (Exception ex) {
            // Validation failures never reach the listener, so a caller gets a result only on
            // success or on a network failure.
            String msg = ex.getMessage();
            showDialog(R.string.dialog_title_error, msg);
        }
    }

    @Override
    public void execute() {
        // The client comes from createAuthenticatedService, whereas the engagement tasks use
        // createApiService.
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        Call<SrSolnoToResponse> call =
                apiClient.create(KpiApi.class).getSrSolnoTo();
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<SrSolnoToResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<SrSolnoToResponse> apiResponse) {
                hideProgress();
                SrSolnoToResponse response = apiResponse.body();
                handleResponse(response);
            }
        });
    }
}
