package brareza;

import android.content.Context;

import app.api.BrareZaDocumentTypeApi;
import app.common.ApiClientFactory;
import app.common.ResultListener;

import com.dalveno.generic.dto.microservice.BrareZaDocumentTypeDto;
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
 * Loads the active project demand document types and hands the list to the listener, or an
 * EmptyResult after a failure.
 */
public class BrareZaDocumentTypeLoader extends BaseTask {
    public static Integer requestCode = BrareZaDocumentTypeLoader.class.getName().hashCode();

    public BrareZaDocumentTypeLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        BrareZaDocumentTypeApi service = ApiClientFactory.createAuthenticatedService(context).create(BrareZaDocumentTypeApi.class);
        Call<GenericMicroserviceResponse<List<BrareZaDocumentTypeDto>>> call = service.listActiveDocumentTypes();
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<GenericMicroserviceResponse<List<BrareZaDocumentTypeDto>>>(context) {
            @Override
            public void onSuccess(Response<GenericMicroserviceResponse<List<BrareZaDocumentTypeDto>>> response) {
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

    private void handleResponse(GenericMicroserviceResponse<List<BrareZaDocumentTypeDto>> response) {
        try {
            checkResponse(response);
            List<BrareZaDocumentTypeDto> list = response.getData();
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
