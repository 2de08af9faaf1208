/*
 * Sends an edited BrareZaDTO to the server and reports the id from the reply to the
 * ResultListener. updateBrareZa enqueues the edit. The ApiCallback turns a transport failure into
 * an EmptyResult and hands a delivered body to handleResponse. The reply uses the add reply type
 * BaseAddResponse and is accepted only when both its data and its id are present.
 */
package app.brareza;

import android.content.Context;

import app.api.BrareZaApi;
import app.common.ApiClientFactory;
import exception.ValidationException;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DialogUtils;

import com.dalveno.generic.dto.BrareZaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BrareZaUpdateTask extends BaseTask {

    /**
     * Hash of this class's name, used to tag every TaskResult this task sends.
     */
    public static Integer requestCode = BrareZaUpdateTask.class.getName().hashCode();

    public BrareZaUpdateTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Whichever step throws, the catch shows the exception message in an error dialog and still
     * sends one EmptyResult. A bad reply therefore produces exactly one result.
     */
    private void handleResponse(BaseAddResponse response) {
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
            // The reported payload is the id from the reply as a Long, not the edited DTO.
            if (listener != null) listener.onResult(new TaskResult(id, requestCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }


    public void updateBrareZa(BrareZaDTO brareZa) {
        // A null DTO is dropped before any request, with no result sent to the listener.
        if (brareZa == null) return;
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        BrareZaApi brareZaApi = apiClient.create(BrareZaApi.class);
        Call<BaseAddResponse> apiCall = brareZaApi.editBrareZa(brareZa);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
