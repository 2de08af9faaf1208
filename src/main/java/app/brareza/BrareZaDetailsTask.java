/*
 * Fetches one BrareZaDTO from the server and hands it to the ResultListener tagged with
 * requestCode. loadBrareZa enqueues the request. A transport failure is reported as EmptyResult
 * directly. A delivered body goes through handleResponse, which checks it and either forwards the
 * DTO or shows an error dialog and forwards EmptyResult.
 */
package app.brareza;

import android.content.Context;

import app.api.BrareZaApi;
import app.common.ApiClientFactory;
import exception.ValidationException;
import entity.Site;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DialogUtils;

import com.dalveno.generic.dto.BrareZaDTO;
import com.dalveno.generic.response.BrareZaDetailsResponse;
import com.dalveno.generic.response.BrareZaDetailsResponseData;
import com.dalveno.lovello.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Loads the demand of one project, keyed by the project's id, and reports its BrareZaDTO, or
 * EmptyResult on failure.
 */
public class BrareZaDetailsTask extends BaseTask {

    /**
     * Hash of the class name; a listener compares the code on each TaskResult against it to know
     * the result came from this task.
     */
    public static Integer requestCode = BrareZaDetailsTask.class.getName().hashCode();

    public BrareZaDetailsTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleResponse(BrareZaDetailsResponse response) {
        try {
            checkResponse(response);
            BrareZaDetailsResponseData data = response.getData();
            // Only the data wrapper is checked; the DTO inside is forwarded without a null check.
            // A reply whose data lacks the record therefore reaches the listener as a TaskResult
            // holding null, not as EmptyResult.
            if (data == null) throw new ValidationException(name, "Data");
            BrareZaDTO brareZa = data.getBrareZa();
            if (listener != null) listener.onResult(new TaskResult(brareZa, requestCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }


    public void loadBrareZa(Site project) {
        // Without a project id there is nothing to request, so the method returns silently: no
        // progress, no request and no listener call.
        if (project == null || project.getId() == null) return;
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        BrareZaApi brareZaApi = apiClient.create(BrareZaApi.class);
        Call<BrareZaDetailsResponse> apiCall = brareZaApi.getBrareZaDetails(project.getId());
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BrareZaDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<BrareZaDetailsResponse> response) {
                // Hidden before handling, so the indicator is off both when the DTO is reported
                // and when handleResponse opens an error dialog.
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
