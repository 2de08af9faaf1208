/*
 * Posts a transaction to the stock API and passes the server's add response to a ResultListener.
 * submit skips a null transaction; otherwise it enqueues StockApi.addTransaction with progress
 * shown, and the reply goes through handleAddResponse. Unlike the OTP add task, the listener
 * receives the whole BaseAddResponse on success. On any failure it receives an EmptyResult after
 * an error dialog, tagged with taskId.
 */
package app.selnotra;

import android.content.Context;

import app.api.StockApi;
import app.common.ApiClientFactory;
import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DialogUtils;

import com.dalveno.generic.dto.SelnoTraTransactionDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

/**
 * Add task
 *
 */
public class SelnoTraTransactionAddTask extends BaseTask {
    public static Integer taskId = SelnoTraTransactionAddTask.class.getName().hashCode();

    /**
     * @param context {@link Context}
     * @param listener {@link ResultListener}
     */
    public SelnoTraTransactionAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData responseData = response.getData();
            // Data must be present, but no id is checked; the caller reads whatever it needs from
            // the full response.
            if(responseData == null) throw new ValidationException(name, "Data");
            if (listener != null) {
                listener.onResult(new TaskResult(response, taskId));
            }
        } catch (Exception e) {
            // A null body or a failed checkResponse lands here and becomes an EmptyResult.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskId));
        }
    }

    /**
     * Post request
     *
     * @param selnoTraTransaction {@link SelnoTraTransactionDTO}
     */
    public void submit(SelnoTraTransactionDTO selnoTraTransaction) {
        // A null transaction is dropped before any work: no API client, no progress and no
        // listener result, so a caller waiting for a result must not pass null.
        if(selnoTraTransaction == null) return;
        Retrofit apiService = ApiClientFactory.createApiService(context);
        Call<BaseAddResponse> call =
                apiService.create(StockApi.class).addTransaction(selnoTraTransaction);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // Network failures show an error dialog with the throwable's message too, before
                // the EmptyResult.
                DialogUtils.showDialog(context, R.string.dialog_title_error, t.getMessage());
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> r) {
                // hideProgress runs in both callbacks, closing what showProgress opened.
                hideProgress();
                handleAddResponse(r.body());
            }
        });
    }
}
