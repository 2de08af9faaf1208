/*
 * Loads the list of active dealers and delivers it to the listener under taskCode. execute builds
 * a search filter, shows progress, enqueues the call and hides progress in both callbacks.
 * handleListResponse validates the response and its content before passing the List<DealerDTO> on.
 * Any invalid step produces an error dialog and an EmptyResult.
 */
package dealer;

import android.content.Context;

import app.api.DealerService;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DealerListResponse;
import com.dalveno.generic.response.DealerListResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import exception.ValidationException;

public class DealerListTask extends BaseTask {

    // Identifies this task's results for the listener
    public static Integer taskCode = DealerListTask.class.getName().hashCode();

    public DealerListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Only a missing data block or a missing content list counts as an error.
     */
    private void handleListResponse(DealerListResponse response) {
        try {
            checkResponse(response);
            DealerListResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            List<DealerDTO> list = data.getContent();
            // An empty list passes this check and is delivered as is. Listeners must handle zero
            // dealers themselves.
            if (list == null) {
                throw new ValidationException(name, "List");
            }
            if (listener != null) listener.onResult(new TaskResult(list, taskCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskCode));
        }
    }

    /**
     * Overrides the base task's execute, so this task is started through that entry point rather
     * than a dedicated method.
     */
    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO sc = new SearchCriteriaDTO();
        // Only the active flag is set on the criteria. Every other filter field keeps the default
        // of a new SearchCriteriaDTO.
        sc.setActive(true);
        Call<DealerListResponse> request = apiClient.create(DealerService.class).getDealerList(sc);
        showProgress();
        addCall(request);
        request.enqueue(new ApiCallback<DealerListResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                // A network failure yields an EmptyResult without a dialog.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskCode));
            }

            @Override
            public void onSuccess(Response<DealerListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }
        });
    }
}
