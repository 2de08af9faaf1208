/*
 * Submits a dealer through the service's saveDealer call and reports the outcome to the listener
 * under taskCode. saveDealer shows progress, enqueues the call and hides progress in both
 * callbacks. handleAddResponse validates the body before handing it on. Both a network failure and
 * an invalid response produce an error dialog and an EmptyResult.
 */
package dealer;

import android.content.Context;

import app.api.DealerService;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import exception.ValidationException;

public class DealerSaveTask extends BaseTask {

    // Identifies this task's results for the listener
    public static Integer taskCode = DealerSaveTask.class.getName().hashCode();

    public DealerSaveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Checks that the data block and id exist but then delivers the whole BaseAddResponse.
     * Listeners read the id from it themselves.
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                throw new ValidationException(name, "Details");
            }
            if (listener != null) listener.onResult(new TaskResult(response, taskCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskCode));
        }
    }

    public void saveDealer(DealerDTO dto) {
        Retrofit apiService = ApiClientFactory.createApiService(context);
        // A null dto returns before progress is shown. No request is sent and the listener gets no
        // reply.
        if (dto == null) return;
        Call<BaseAddResponse> saveRequest = apiService.create(DealerService.class).saveDealer(dto);
        showProgress();
        addCall(saveRequest);
        saveRequest.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                // Unlike the other dealer tasks, a network failure here also shows the throwable's
                // message in an error dialog.
                DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskCode));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                // The dialog in handleAddResponse covers bad bodies, so both failure kinds are
                // shown to the user.
                handleAddResponse(response.body());
            }
        });
    }
}
