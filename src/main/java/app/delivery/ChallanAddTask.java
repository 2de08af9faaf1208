/*
 * Submits a RetailerToDealerDeliveryChallanDTO to the delivery challan API and reports back
 * through the ResultListener, tagged with requestCode. submitChallan shows progress, registers the
 * call with BaseTask through addCall and enqueues it; both callback paths hide progress first. A
 * transport failure, or a response that fails checkResponse or lacks data or an id, shows an error
 * dialog and delivers an EmptyResult. A valid response delivers the whole BaseAddResponse.
 */
package app.delivery;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import app.api.DeliveryChallanApi;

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
 * Task to submit challan
 */
public class ChallanAddTask extends BaseTask {
    /**
     * Request code to identify a request
     */
    public static Integer requestCode = ChallanAddTask.class.getName().hashCode();


    /**
     * Constructor
     *
     * @param context        Context
     * @param resultListener Callback
     */
    public ChallanAddTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * The checks run in order: checkResponse, then data present, then id present. The first one
     * that throws supplies the dialog message, and the listener gets an EmptyResult instead. On
     * success the full response is passed on, so listeners read the new id from
     * rp.getData().getId().
     */
    private void handleAddResponse(BaseAddResponse rp) {
        try {
            checkResponse(rp);
            BaseAddResponseData data = rp.getData();
            if (data == null) throw new ValidationException(name, "Data");
            if (data.getId() == null) throw new ValidationException(name, "Details");
            // The listener is optional; when it is null, the result is dropped.
            if (listener != null) listener.onResult(new TaskResult(rp, requestCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context,
                    R.string.dialog_title_error,
                    ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    public void submitChallan(RetailerToDealerDeliveryChallanDTO item) {
        // A null challan returns before any progress or network call, so the listener gets no
        // callback.
        if (item == null) return;
        DeliveryChallanApi api = ApiClientFactory.createApiService(context).create(DeliveryChallanApi.class);
        Call<BaseAddResponse> call = api.addChallan(item);
        // Progress is shown before the call is enqueued, and each callback path below calls
        // hideProgress.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                ChallanAddTask.this.hideProgress();
                DialogUtils.showDialog(ChallanAddTask.this.context,
                        R.string.dialog_title_error,
                        t.getMessage());
                if (ChallanAddTask.this.listener != null)
                    ChallanAddTask.this.listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                ChallanAddTask.this.hideProgress();
                // The body is passed on unchecked. Any exception raised while reading a null or
                // invalid body, including from rp.getData(), is caught in handleAddResponse and
                // becomes an error dialog plus an EmptyResult.
                ChallanAddTask.this.handleAddResponse(response.body());
            }
        });
    }
}
