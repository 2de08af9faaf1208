package app.brareza;

import android.content.Context;

import app.api.BrareZaApi;
import app.common.ApiClientFactory;
import app.exception.ValidationException;
import app.model.Site;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.ResultListener;
import app.task.TaskResult;
import app.util.DialogUtils;

import com.dalveno.generic.dto.BrareZaDTO;
import com.dalveno.generic.response.BrareZaDetailsResponse;
import com.dalveno.generic.response.BrareZaDetailsResponseData;
import com.dalveno.lovello.R;

import mc.b_2;
import mc.t_2;
import mc.u_2;

/**
 * Loads the demand of one project, keyed by the project's id, and reports its BrareZaDTO, or
 * EmptyResult on failure.
 */
public class BrareZaDetailsTask extends BaseTask {

    public static Integer requestCode = BrareZaDetailsTask.class.getName().hashCode();

    public BrareZaDetailsTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Any failed check shows an error dialog and reports EmptyResult.
     */
    private void handleResponse(BrareZaDetailsResponse response) {
        try {
            checkResponse(response);
            BrareZaDetailsResponseData data = response.getData();
            if (data == null) throw new ValidationException(source, "Data");
            // Not checked for null; a reply without a demand reaches the listener as a null value,
            // not as EmptyResult.
            BrareZaDTO brareZa = data.getBrareZa();
            if (listener != null) listener.onResult(new TaskResult(brareZa, requestCode));
        } catch (Exception ex) {
            DialogUtils.showError(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }


    public void loadBrareZa(Site project) {
        // Without a project or its id nothing is requested and the listener is never called.
        if (project == null || project.getId() == null) return;
        u_2 apiClient = ApiClientFactory.createApiService(context);
        BrareZaApi brareZaApi = apiClient.b(BrareZaApi.class);
        // The project's id is the key here, not a demand id.
        b_2<BrareZaDetailsResponse> apiCall = brareZaApi.getBrareZaDetails(project.getId());
        showProgress();
        track(apiCall);
        apiCall.p(new ApiCallback<BrareZaDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(t_2<BrareZaDetailsResponse> response) {
                hideProgress();
                handleResponse(response.a());
            }
        });
    }
}
