package app.order.secondary2;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.akijFlour.FenroBexListRequestDto;
import com.dalveno.generic.response.akijPlastics.FenroBexListResponse;
import com.dalveno.generic.response.akijPlastics.FenroBexListResponseData;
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

import exception.ValidationException;

/**
 * Requests a page of secondary orders from the authenticated service for the given request DTO and
 * reports one listener result tagged with requestTag. loadList shows progress, registers the call
 * and enqueues it. On success, the callback hides progress and passes the body to onListResponse.
 * That method checks that both the data object and its list exist before forwarding them. A
 * transport failure, or any failed check, sends an EmptyResult; only the failed checks show an
 * error dialog.
 */
public class FenroBexListLoader extends BaseTask {

    public static Integer requestTag = FenroBexListLoader.class.getName().hashCode();

    /**
     * Constructor for the class
     *
     * @param context  Context
     * @param listener ResultListener
     */
    public FenroBexListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onListResponse(FenroBexListResponse response) {
        try {
            checkResponse(response);
            FenroBexListResponseData data = response.getData();
            // Both missing cases throw the same exception, so the dialog message cannot tell a
            // missing data object from a missing list.
            if (data == null) throw new ValidationException(name, "Data");
            if (data.getList() == null) throw new ValidationException(name, "Data");
            // The whole data object is forwarded, not just the list. A list that is present but
            // empty passes the checks and reaches the listener as a normal result.
            if (listener != null) listener.onResult(new TaskResult(data, requestTag));

        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    public void loadList(FenroBexListRequestDto requestDto) {
        // A null request returns without a call or a listener result.
        if (requestDto == null) return;
        Call<FenroBexListResponse> call = ApiClientFactory.createAuthenticatedService(context).create(SiteViewModel.class).getFenroBexList(requestDto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<FenroBexListResponse>(this.context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<FenroBexListResponse> response) {
                hideProgress();
                onListResponse(response.body());
            }
        });

    }
}
