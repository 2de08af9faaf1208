package app.order.secondary2;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.response.akijPlastics.FenroBexDetailsResponse;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import orderapi.SiteViewModel;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the details of one secondary order by id from the authenticated service and reports one
 * listener result tagged with requestTag. loadDetails shows progress, registers the call and
 * enqueues it. On success, the callback hides progress and passes the body to onDetailsResponse. A
 * transport failure sends an EmptyResult, and an exception while checking the reply shows a dialog
 * and sends an EmptyResult.
 */
public class FenroBexDetailsLoader extends BaseTask {

    public static Integer requestTag = FenroBexDetailsLoader.class.getName().hashCode();

    /**
     * Constructor for the class
     *
     * @param context Context
     * @param l       ResultListener
     */
    public FenroBexDetailsLoader(Context context, ResultListener l) {
        super(context, l);
    }

    /**
     * Handle details api response.
     */
    private void onDetailsResponse(FenroBexDetailsResponse response) {
        try {
            checkResponse(response);
            // The DTO is passed on without a null check, unlike the other loaders' data checks. A
            // reply with no DTO therefore reaches the listener as a null result value, not as an
            // EmptyResult.
            if (listener != null)
                listener.onResult(new TaskResult(response.getDto(), requestTag));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    public void loadDetails(Long id) {
        // A null id returns silently, so no progress is shown and no result is delivered.
        if (id == null) return;
        Call<FenroBexDetailsResponse> call = ApiClientFactory.createAuthenticatedService(context).create(SiteViewModel.class).getFenroBexDetails(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<FenroBexDetailsResponse>(this.context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<FenroBexDetailsResponse> response) {
                hideProgress();
                onDetailsResponse(response.body());
            }
        });
    }
}
