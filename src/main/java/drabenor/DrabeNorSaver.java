/*
 * Sends a DrabeNorDTO to the add endpoint of CampaignType and, when the server returns data with
 * an id, passes the whole BaseAddResponse to the listener. A failed call and a rejected response
 * both end with an EmptyResult under this class's request code; only a rejected response shows an
 * error dialog from this class.
 */
package drabenor;

import android.content.Context;

import api.CampaignType;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DrabeNorDTO;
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
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

/**
 * Task to save DrabeNor
 */
public class DrabeNorSaver extends BaseTask {

    public static Integer requestCode = DrabeNorSaver.class.getName().hashCode();

    public DrabeNorSaver(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * calls to the API to save the given dealer payment
     */
    public void save(DrabeNorDTO drabeNorDTO) {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        // A null argument becomes a blank DTO, which is still posted.
        if (drabeNorDTO == null) drabeNorDTO = new DrabeNorDTO();
        Call<BaseAddResponse> apiCall =
                apiClient.create(CampaignType.class).addDrabeNor(drabeNorDTO);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleAddResponse(response.body());
            }
        });
    }

    /**
     * handles the response from Add Response
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            // A response whose data has no id is rejected even if checkResponse passed.
            if (data.getId() == null) throw new ValidationException(name, "Details");
            // Unlike DrabeNorFlaggedSaver, the listener gets the raw response with no wrapper and
            // no approve flag.
            if (listener != null) listener.onResult(new TaskResult(response, requestCode));
        } catch (Exception e) {
            // The exception's message is shown in an error dialog before the EmptyResult is sent.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }
}
