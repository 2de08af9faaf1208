package visitstatus;

import android.content.Context;

import app.api.VisitStatusApi;
import app.common.ApiClientFactory;
import app.common.ResultListener;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitStatusDTO;
import com.dalveno.generic.response.GenericMicroserviceResponse;
import com.dalveno.lovello.R;

import java.util.List;

import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.TaskResult;
import util.DialogUtils;

/**
 * Loads the active visit statuses and hands the list to the listener, or an EmptyResult after a
 * failure.
 */
public class VisitStatusLoader extends BaseTask {
    public static Integer requestCode = VisitStatusLoader.class.getName().hashCode();

    public VisitStatusLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        VisitStatusApi service = ApiClientFactory.createApiService(context).create(VisitStatusApi.class);
        Call<GenericMicroserviceResponse<List<VisitStatusDTO>>> call = service.listVisitStatuses(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<GenericMicroserviceResponse<List<VisitStatusDTO>>>(context) {
            @Override
            public void onSuccess(Response<GenericMicroserviceResponse<List<VisitStatusDTO>>> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }
        });
    }

    private void handleResponse(GenericMicroserviceResponse<List<VisitStatusDTO>> response) {
        try {
            checkResponse(response);
            List<VisitStatusDTO> list = response.getData();
            // Only a missing list fails; an empty one is passed on as success.
            if (list == null) throw new ValidationException(name, "List");
            if (listener != null) {
                listener.onResult(new TaskResult(list, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }
}
