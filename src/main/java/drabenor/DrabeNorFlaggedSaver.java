/*
 * Sends a DrabeNorDTO to the approve endpoint of CampaignType and reports the outcome to the
 * listener as a DealerPaymentFlagged that wraps the whole add response. saveWithFlag stores an
 * approve flag in a field and then runs save, and handleAddResponse copies that flag into the
 * result, so the flag travels from the call site to the listener through instance state. A failed
 * call and a rejected response both end with an EmptyResult under the same request code.
 */
package drabenor;

import android.content.Context;

import api.CampaignType;
import app.common.ApiClientFactory;
import model.DealerPaymentFlagged;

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
public class DrabeNorFlaggedSaver extends BaseTask {

    /**
     * Hash of this class's name, so a listener shared by several tasks can tell which task a
     * TaskResult came from.
     */
    public static Integer requestCode = DrabeNorFlaggedSaver.class.getName().hashCode();
    /**
     * Stays null until saveWithFlag runs; after that it keeps its last value for any later save on
     * the same instance.
     */
    Boolean approveOnSave;

    public DrabeNorFlaggedSaver(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * calls to the API to save the given dealer payment
     */
    public void save(DrabeNorDTO drabeNorDTO) {
        // A null argument is replaced by a blank DTO, so the request is still sent.
        if (drabeNorDTO == null) drabeNorDTO = new DrabeNorDTO();
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        Call<BaseAddResponse> apiCall =
                apiClient.create(CampaignType.class).approveDrabeNor(drabeNorDTO);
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
            // A missing id counts as a failed save even when checkResponse passed.
            if (data.getId() == null) throw new ValidationException(name, "Details");
            if (listener != null) {
                DealerPaymentFlagged drabeNorFlagged = new DealerPaymentFlagged();
                drabeNorFlagged.setResponse(response);
                // With no flag set, the approved value is left as a new DealerPaymentFlagged holds
                // it.
                if(approveOnSave != null) drabeNorFlagged.setApproved(approveOnSave);
                listener.onResult(new TaskResult(drabeNorFlagged, requestCode));
            }
        } catch (Exception e) {
            // Any exception above, including one from a null body, shows an error dialog with its
            // message and then sends an EmptyResult.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    /**
     * saves the given dealer payment and keeps the approve flag for the result
     */
    public void saveWithFlag(DrabeNorDTO drabeNor, boolean approve) {
        // A null DTO returns at once: no request, no progress and no listener call, unlike save,
        // which sends a blank DTO.
        if(drabeNor == null) return;
        approveOnSave = approve;
        save(drabeNor);
    }

}
