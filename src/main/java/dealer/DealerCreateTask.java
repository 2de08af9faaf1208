/*
 * Sends a new dealer to the server and reports the id the server assigned. createDealer shows
 * progress, enqueues the call and hides progress in both callbacks. handleIdResponse validates the
 * body and delivers the Long id under taskCode. If validation fails, it shows an error dialog and
 * sends an EmptyResult.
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

public class DealerCreateTask extends BaseTask {

    // Identifies this task's results for the listener
    public static Integer taskCode = DealerCreateTask.class.getName().hashCode();

    public DealerCreateTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Requires both a data block and a non-null id. Either one missing raises ValidationException,
     * which the catch turns into an error dialog and an EmptyResult.
     */
    private void handleIdResponse(BaseAddResponse response) {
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
            // The listener receives only the Long id, not the response wrapper.
            if (listener != null) listener.onResult(new TaskResult(id, taskCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskCode));
        }
    }

    public void createDealer(DealerDTO dto) {
        Retrofit apiService = ApiClientFactory.createApiService(context);
        // A null dto is replaced by an empty DealerDTO, so a request is still sent and the
        // listener still gets a reply.
        if (dto == null) dto = new DealerDTO();
        Call<BaseAddResponse> saveRequest = apiService.create(DealerService.class).createDealer(dto);
        // Progress starts only after the call is built, and each callback hides it before doing
        // anything else.
        showProgress();
        addCall(saveRequest);
        saveRequest.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                // A network failure yields an EmptyResult without a dialog.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskCode));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleIdResponse(response.body());
            }
        });
    }
}
