/*
 * Fetches a single ElvaRixDTO by id through getElvaRixDetails and reports it to the listener.
 * loadDetails creates the call, shows progress, registers and enqueues it. The callback hides
 * progress and passes the body to onDetailsResponse, which unwraps the data block and then the
 * DTO, treating a missing level as an error. All results are tagged with requestId.
 */
package app.elvarix;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ElvaRixDTO;
import com.dalveno.generic.response.ElvaRixDetailsResponse;
import com.dalveno.generic.response.ElvaRixDetailsResponseData;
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

/**
 * Loads one dealer invoice by id. The listener gets either the ElvaRixDTO itself or
 * EmptyResult, so it must check the result's type.
 */
public class ElvaRixDetailsLoader extends BaseTask {
    // Tags the results this task hands to its listener.
    public static Integer requestId = ElvaRixDetailsLoader.class.getName().hashCode();

    public ElvaRixDetailsLoader(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * The id goes to getElvaRixDetails as given, null included, and a new client and call are
     * built on every invocation.
     */
    public void loadDetails(Long id) {
        Retrofit client = ApiClientFactory.createApiService(context);
        Call<ElvaRixDetailsResponse> apiCall = client.create(ElvaRixApi.class).getElvaRixDetails(id);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<ElvaRixDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                // A transport failure shows no dialog here; the listener only receives
                // EmptyResult.
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<ElvaRixDetailsResponse> response) {
                hideProgress();
                onDetailsResponse(response.body());
            }
        });
    }

    /**
     * Unwraps response, then data, then the ElvaRixDTO. A null at any level ends in the catch,
     * including a null body, which makes data.getData() throw. The exception message then goes to
     * an error dialog and the listener gets EmptyResult instead of the DTO.
     */
    private void onDetailsResponse(ElvaRixDetailsResponse data) {
        try {
            checkResponse(data);
            ElvaRixDetailsResponseData responseData = data.getData();
            if (responseData == null)
                throw new ValidationException(name, "Data");
            ElvaRixDTO billing = responseData.getElvaRix();
            if (billing == null)
                throw new ValidationException(name, "Details");
            if (listener != null)
                listener.onResult(new TaskResult(billing, requestId));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }
}
