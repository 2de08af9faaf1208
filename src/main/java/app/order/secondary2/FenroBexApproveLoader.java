package app.order.secondary2;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.akijPlastics.FenroBexApproveRequestDto;
import com.dalveno.generic.response.akijPlastics.FenroBexApproveResponse;
import com.dalveno.generic.response.akijPlastics.FenroBexApproveResponseData;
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
 * Sends an approve or reject decision for one secondary order to the authenticated service and
 * reports one listener result tagged with requestTag. approveOrder wraps the id and flag in a
 * request DTO, shows progress, registers the call and enqueues it. On success, the callback hides
 * progress and passes the body to onApproveResponse, which forwards the server's success flag. A
 * transport failure or any exception while reading the reply sends an EmptyResult; only the
 * exception path also shows a dialog here.
 */
public class FenroBexApproveLoader extends BaseTask {

    public static Integer requestTag = FenroBexApproveLoader.class.getName().hashCode();

    /**
     * Constructor for the class
     *
     * @param context Context
     * @param l       ResultListener
     */
    public FenroBexApproveLoader(Context context, ResultListener l) {
        super(context, l);
    }

    private void onApproveResponse(FenroBexApproveResponse response) {
        try {
            checkResponse(response);
            FenroBexApproveResponseData data = response.getData();
            // data is not null-checked. A missing data object throws a NullPointerException inside
            // the try, so it ends in the error dialog and an EmptyResult.
            if (listener != null)
                listener.onResult(new TaskResult(data.isSuccess(), requestTag));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    public void approveOrder(Long id, boolean accepted) {
        // A null id returns before any request is built, so the listener is never called.
        if (id == null) return;
        FenroBexApproveRequestDto requestDto = new FenroBexApproveRequestDto();
        requestDto.setId(id);
        // The boolean is sent as given: true approves and false rejects. Both go to the same
        // endpoint.
        requestDto.setApproved(accepted);
        Call<FenroBexApproveResponse> call = ApiClientFactory.createAuthenticatedService(context).create(SiteViewModel.class).approveFenroBex(requestDto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<FenroBexApproveResponse>(this.context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<FenroBexApproveResponse> response) {
                hideProgress();
                onApproveResponse(response.body());
            }
        });
    }
}
