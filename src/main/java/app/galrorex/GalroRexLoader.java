/*
 * execute() builds an AppInfoApi on the authenticated service client, registers the fetchAppInfo
 * call with BaseTask, shows progress and enqueues it. Either callback hides progress first. A
 * transport failure sends an EmptyResult straight away, while a response body goes to
 * handleResponse for validation.
 */
package app.galrorex;

import android.content.Context;

import app.api.AppInfoApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.GalroRexDto;
import com.dalveno.generic.response.OrganizationGalroRexResponse;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;

import exception.ValidationException;

/**
 * Fetches the organization's Android app info through the authenticated service. It delivers the
 * GalroRexDto, or an EmptyResult on any failure.
 */
public class GalroRexLoader extends BaseTask {
    /**
     * Tags each TaskResult with a hash of the class name so a shared listener can tell this task
     * apart.
     */
    public static Integer taskId = GalroRexLoader.class.getName().hashCode();

    public GalroRexLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        // api call
        AppInfoApi api = ApiClientFactory.createAuthenticatedService(context).create(AppInfoApi.class);
        Call<OrganizationGalroRexResponse> call = api.fetchAppInfo();
        // The call is handed to BaseTask before the progress dialog is shown.
        addCall(call);
        showProgress();
        call.enqueue(new ApiCallback<OrganizationGalroRexResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), taskId));
                }
            }

            @Override
            public void onSuccess(Response<OrganizationGalroRexResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    /**
     * Any exception, including one from checkResponse, ends in an error dialog with its message
     * and an EmptyResult for the listener.
     */
    private void handleResponse(OrganizationGalroRexResponse response) {
        try {
            checkResponse(response);
            // request was a success
            GalroRexDto data = response.getData();
            if (data == null) {
                // A null data object is rejected under the label "Details".
                throw new ValidationException(name, "Details");
            }
            if (listener != null) {
                // On success the listener gets the GalroRexDto itself as the result value.
                listener.onResult(new TaskResult(data, taskId));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        }
    }
}
