package app.brareza;

import android.content.Context;

import app.api.BrareZaApi;
import app.common.ApiClientFactory;
import app.exception.ValidationException;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.ResultListener;
import app.task.TaskResult;
import app.util.DialogUtils;

import com.dalveno.generic.dto.BrareZaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import mc.b_2;
import mc.t_2;
import mc.u_2;

/**
 * Creates a project demand and reports its new id, or EmptyResult on failure.
 */
public class BrareZaAddTask extends BaseTask {

    public static Integer requestCode = BrareZaAddTask.class.getName().hashCode();

    public BrareZaAddTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Any failed check shows an error dialog and reports EmptyResult, so the listener gets one
     * result per response.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(source, "Data");
            }
            Long id = data.getId();
            // A missing id is an error too, so listeners never receive a null id.
            if (id == null) {
                throw new ValidationException(source, "Details");
            }
            if (listener != null) listener.onResult(new TaskResult(id, requestCode));
        } catch (Exception ex) {
            DialogUtils.showError(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }


    public void addBrareZa(BrareZaDTO brareZa) {
        // A null demand returns without showing progress or calling the listener, so the caller
        // gets no result at all.
        if (brareZa == null) return;
        u_2 apiClient = ApiClientFactory.createApiService(context);
        BrareZaApi brareZaApi = apiClient.b(BrareZaApi.class);
        b_2<BaseAddResponse> apiCall = brareZaApi.addBrareZa(brareZa);
        showProgress();
        track(apiCall);
        apiCall.p(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(t_2<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.a());
            }
        });
    }
}
