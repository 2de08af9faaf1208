/*
 * Loads the active dealer types and delivers them to the listener under taskCode. execute builds a
 * search filter with the active flag set, shows progress, enqueues the request and hides progress
 * in both callbacks. handleTypeListResponse checks the response, data block and content list. It
 * then passes the List<DealerTypeDTO> on. Any invalid step produces an error dialog and an
 * EmptyResult.
 */
package dealer;

import android.content.Context;

import app.api.DealerTypeService;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DealerTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DealerTypeListResponse;
import com.dalveno.generic.response.DealerTypeListResponseData;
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

public class DealerTypeListTask extends BaseTask {

    // Identifies this task's results for the listener
    public static Integer taskCode = DealerTypeListTask.class.getName().hashCode();

    public DealerTypeListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * An empty list is delivered unchanged. Only a null data block or a null list is treated as an
     * error.
     */
    private void handleTypeListResponse(DealerTypeListResponse response) {
        try {
            checkResponse(response);
            DealerTypeListResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            List<DealerTypeDTO> typeList = data.getContent();
            if (typeList == null) {
                // This exception is built from a fixed label rather than from name, so its dialog
                // text differs from the data-block error above.
                throw new ValidationException("Dealer Type List");
            }
            if (listener != null) listener.onResult(new TaskResult(typeList, taskCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskCode));
        }
    }

    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO sc = new SearchCriteriaDTO();
        // Only the active flag is set on the criteria. Every other filter field keeps the default
        // of a new SearchCriteriaDTO.
        sc.setActive(true);
        Call<DealerTypeListResponse> request = apiClient.create(DealerTypeService.class).getDealerTypeList(sc);
        showProgress();
        addCall(request);
        request.enqueue(new ApiCallback<DealerTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                // A network failure yields an EmptyResult without a dialog.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskCode));
            }

            @Override
            public void onSuccess(Response<DealerTypeListResponse> response) {
                hideProgress();
                handleTypeListResponse(response.body());
            }
        });
    }
}
