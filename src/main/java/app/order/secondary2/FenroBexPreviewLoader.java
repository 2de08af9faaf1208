package app.order.secondary2;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.akijPlastics.FenroBexAddRequestDto;
import com.dalveno.generic.response.akijPlastics.FenroBexPreviewResponse;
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
 * Asks the authenticated service to preview a secondary order request before it is submitted, and
 * reports one listener result tagged with requestTag. loadPreview shows progress, registers the
 * call and enqueues it. On success, the callback hides progress and passes the body to
 * onPreviewResponse. A transport failure sends an EmptyResult. An exception from checkResponse
 * shows an error dialog and sends an EmptyResult.
 */
public class FenroBexPreviewLoader extends BaseTask {

    public static Integer requestTag = FenroBexPreviewLoader.class.getName().hashCode();

    /**
     * Constructor for the class
     *
     * @param context Context
     * @param l       ResultListener
     */
    public FenroBexPreviewLoader(Context context, ResultListener l) {
        super(context, l);
    }

    private void onPreviewResponse(FenroBexPreviewResponse response) {
        try {
            checkResponse(response);
            // getData is passed on without a null check. A reply without data reaches the listener
            // as a null result value rather than an EmptyResult, so the receiver must handle null
            // itself.
            if (listener != null)
                listener.onResult(new TaskResult(response.getData(), requestTag));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    /**
     * Takes the same request type as FenroBexAddLoader.addOrder, so one built request can be
     * previewed and then submitted.
     */
    public void loadPreview(FenroBexAddRequestDto requestDto) {
        // A null request returns before progress is shown, and the listener hears nothing.
        if (requestDto == null) return;
        Call<FenroBexPreviewResponse> call = ApiClientFactory.createAuthenticatedService(context).create(SiteViewModel.class).previewFenroBex(requestDto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<FenroBexPreviewResponse>(this.context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<FenroBexPreviewResponse> response) {
                hideProgress();
                onPreviewResponse(response.body());
            }
        });
    }
}
