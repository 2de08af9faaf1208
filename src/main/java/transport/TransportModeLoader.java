package transport;

import android.content.Context;

import app.api.TransportModeApi;
import app.common.ApiClientFactory;
import app.common.ResultListener;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TransportModeDTO;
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
 * Loads the active transport modes and hands the list to the listener, or an EmptyResult after a
 * failure.
 */
public class TransportModeLoader extends BaseTask {
    public static Integer requestCode = TransportModeLoader.class.getName().hashCode();

    public TransportModeLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        TransportModeApi service = ApiClientFactory.createApiService(context).create(TransportModeApi.class);
        Call<GenericMicroserviceResponse<List<TransportModeDTO>>> call = service.listTransportModes(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<GenericMicroserviceResponse<List<TransportModeDTO>>>(context) {
            @Override
            public void onSuccess(Response<GenericMicroserviceResponse<List<TransportModeDTO>>> response) {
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

    private void handleResponse(GenericMicroserviceResponse<List<TransportModeDTO>> response) {
        try {
            checkResponse(response);
            List<TransportModeDTO> list = response.getData();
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
