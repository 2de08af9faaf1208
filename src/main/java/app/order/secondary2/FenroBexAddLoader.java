/*
 * Sends a new secondary order to the authenticated service and reports back exactly one listener
 * result tagged with requestTag. addOrder builds the call, shows progress and registers the call
 * with the task before enqueuing it. When the reply arrives, the callback hides progress and
 * passes the body to onAddResponse. That method forwards the created id, or shows an error dialog
 * and sends an EmptyResult. A transport failure sends an EmptyResult, and no dialog is shown by
 * this class.
 */
package app.order.secondary2;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.akijPlastics.FenroBexAddRequestDto;
import com.dalveno.generic.response.akijPlastics.FenroBexAddResponse;
import com.dalveno.generic.response.akijPlastics.FenroBexAddResponseData;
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

public class FenroBexAddLoader extends BaseTask {

    /**
     * Derived from the fully qualified class name, so a listener shared by several loaders can
     * tell which one produced a TaskResult.
     */
    public static Integer requestTag = FenroBexAddLoader.class.getName().hashCode();


    /**
     * Constructor for the class
     *
     * @param context Context
     * @param l       ResultListener
     */
    public FenroBexAddLoader(Context context, ResultListener l) {
        super(context, l);
    }

    /**
     * Any exception, whether from checkResponse, a null body reaching getData, or the two explicit
     * checks, lands in the catch. The listener then gets an EmptyResult instead of an id.
     */
    private void onAddResponse(FenroBexAddResponse response) {
        try {
            checkResponse(response);
            FenroBexAddResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            Long id = data.getId();
            if (id == null) throw new ValidationException(name, "Data");
            if (listener != null)
                listener.onResult(new TaskResult(id, requestTag));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    public void addOrder(FenroBexAddRequestDto requestDto) {
        // A null request returns silently without showing progress or calling the listener, so a
        // caller waiting for a result gets none.
        if (requestDto == null) return;
        Call<FenroBexAddResponse> call = ApiClientFactory.createAuthenticatedService(context).create(SiteViewModel.class).addFenroBex(requestDto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<FenroBexAddResponse>(this.context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<FenroBexAddResponse> response) {
                hideProgress();
                onAddResponse(response.body());
            }
        });

    }
}
