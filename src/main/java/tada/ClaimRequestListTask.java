/*
 * Loads a page of TA claim requests within a date range for the employee id held by
 * AppSessionHelper. Callers must set the range with setDateRange before execute. The request uses
 * the inherited page and size fields. handleResponse calls updatePaging with the response data
 * before passing the content to the listener. Errors show a dialog, and both errors and network
 * failures send an EmptyResult tagged with this class's tag.
 */
package tada;

import android.content.Context;

import app.api.TaDaClaimApi;
import app.common.AppSessionHelper;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.TaClaimRequestListDto;
import com.dalveno.generic.response.TaClaimRequestListResponse;
import com.dalveno.generic.response.TaClaimRequestListResponseData;
import com.dalveno.lovello.R;

import util.DateUtils;
import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import exception.ValidationException;

/**
 * API call: Load claim requests
 */
public class ClaimRequestListTask extends BaseTask {

    public static Integer tag = ClaimRequestListTask.class.getName().hashCode();

    private Calendar fromDate;
    private Calendar toDate;

    public ClaimRequestListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Both bounds are kept by reference, and no ordering between them is checked here.
     */
    public void setDateRange(Calendar fromDate, Calendar toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    /**
     * Load TA claim requests
     */
    @Override
    public void execute() {
        // If either bound was never set, execute returns silently with no request and no listener
        // call.
        if (fromDate == null || toDate == null) {
            return;
        }
        TaDaClaimApi service = ApiClientFactory.createAuthenticatedService(context)
                .create(TaDaClaimApi.class);
        // page and size are the inherited paging fields, read at the moment execute runs; both
        // dates use the same DateUtils format.
        Call<TaClaimRequestListResponse> call = service
                .listTaClaimRequests(page, size, DateUtils.formatDate(fromDate), DateUtils.formatDate(toDate), AppSessionHelper.getEmployeeId(context));
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<TaClaimRequestListResponse>(context) {
            @Override
            public void onSuccess(Response<TaClaimRequestListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) {
                    TaskResult taskResult = new TaskResult(new EmptyResult(), tag);
                    listener.onResult(taskResult);
                }
            }
        });
    }

    /**
     * Handle response
     *
     * @param response response
     */
    private void handleResponse(TaClaimRequestListResponse response) {
        try {
            checkResponse(response);
            TaClaimRequestListResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            // The content list is not null-checked; it is passed to the listener as is.
            List<TaClaimRequestListDto> content = data.getContent();
            // handle pagination response
            updatePaging(data);
            // updatePaging runs before the listener call, so any paging state it sets is already
            // in place when the listener runs.
            if (listener != null) {
                TaskResult taskResult = new TaskResult(content, tag);
                listener.onResult(taskResult);
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                TaskResult taskResult = new TaskResult(new EmptyResult(), tag);
                listener.onResult(taskResult);
            }
        }
    }
}
