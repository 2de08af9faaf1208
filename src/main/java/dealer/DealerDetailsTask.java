/*
 * Fetches one dealer's details by id and delivers the DealerDTO to the listener. loadDetails shows
 * progress, enqueues the request and hides progress in both callbacks. handleDetailsResponse
 * checks the response and requires both the data block and the dealer object. If either is
 * missing, it shows an error dialog and sends an EmptyResult.
 */
package dealer;

import android.content.Context;

import app.api.DealerService;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.response.DealerDetailsResponse;
import com.dalveno.generic.response.DealerDetailsResponseData;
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

public class DealerDetailsTask extends BaseTask {

    // Identifies this task's results for the listener
    public static Integer taskCode = DealerDetailsTask.class.getName().hashCode();

    public DealerDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The listener receives the DealerDTO itself rather than the response wrapper.
     */
    private void handleDetailsResponse(DealerDetailsResponse response) {
        try {
            checkResponse(response);
            DealerDetailsResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            DealerDTO details = data.getDealer();
            // A reply without a dealer object is rejected as "Details", even when the data block
            // is present.
            if (details == null) {
                throw new ValidationException(name, "Details");
            }
            if (listener != null) listener.onResult(new TaskResult(details, taskCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskCode));
        }
    }

    /**
     * dealerId is passed to the service unchanged, with no null check in this method.
     */
    public void loadDetails(Long dealerId) {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        Call<DealerDetailsResponse> request = apiClient.create(DealerService.class).getDealerDetails(dealerId);
        showProgress();
        addCall(request);
        request.enqueue(new ApiCallback<DealerDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                // A network failure yields an EmptyResult without a dialog. Only validation errors
                // in the handler show one.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskCode));
            }

            @Override
            public void onSuccess(Response<DealerDetailsResponse> response) {
                hideProgress();
                handleDetailsResponse(response.body());
            }
        });
    }
}
