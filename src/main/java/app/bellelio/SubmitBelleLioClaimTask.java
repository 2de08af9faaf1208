/*
 * Submits a claim for one date through TourAllowanceApi.submit and reports the id of the new
 * record to a ResultListener. Call setDate before execute, which sends a BelleLioClaimDTO holding
 * only the formatted date. Each completed call sends one TaskResult tagged with requestId: the
 * Long id on success, an EmptyResult when the call fails or the response is invalid.
 */
package app.bellelio;

import android.content.Context;

import api.TourAllowanceApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.BelleLioClaimDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import util.DateUtils;
import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;

import exception.ValidationException;

public class SubmitBelleLioClaimTask extends BaseTask {

    /**
     * A hash of the class name that tags every result from this task for the listener.
     */
    public static Integer requestId = SubmitBelleLioClaimTask.class.getName().hashCode();
    Calendar date;

    public SubmitBelleLioClaimTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    @Override
    public void execute() {
        TourAllowanceApi service =
                ApiClientFactory.createApiService(context).create(TourAllowanceApi.class);
        BelleLioClaimDTO req = new BelleLioClaimDTO();
        // Only the date is filled in; every other field keeps whatever a new BelleLioClaimDTO
        // holds.
        req.setDate(DateUtils.formatDate(date));
        Call<BaseAddResponse> call = service.submit(req);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<BaseAddResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // Both callbacks hide progress first, so the indicator clears whatever the
                        // outcome.
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseAddResponse> resp) {
                        hideProgress();
                        BaseAddResponse response = resp.body();
                        handleAddResponse(response);
                    }
                });
    }

    /**
     * Unwraps the id the server assigned. A null data object or a null id raises
     * ValidationException. That exception, and any exception from checkResponse, is caught, shown
     * in an error dialog and reported as an EmptyResult in place of an id.
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            Long id = data.getId();
            if (id == null) throw new ValidationException(name, "List");
            if (listener != null) {
                listener.onResult(new TaskResult(id, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }
}
