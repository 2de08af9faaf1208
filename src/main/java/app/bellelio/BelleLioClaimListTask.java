/*
 * Fetches the active claims in a date range from TourAllowanceApi.search and passes the list to a
 * ResultListener. Callers set the dates and the approval filter through the setters, then call
 * execute. execute builds a SearchCriteriaDTO, shows progress and queues the call. The failure
 * callback and handleListResponse each end by sending one TaskResult tagged with requestId: the
 * claim list on success, an EmptyResult otherwise.
 */
package app.bellelio;

import android.content.Context;

import api.TourAllowanceApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.BelleLioClaimDTO;
import com.dalveno.generic.response.BelleLioClaimListResponse;
import com.dalveno.generic.response.BelleLioClaimListResponseData;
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

public class BelleLioClaimListTask extends BaseTask {

    /**
     * The class name's hash tags every TaskResult this task sends, so the listener can tell these
     * results apart from other tasks' results.
     */
    public static Integer requestId = BelleLioClaimListTask.class.getName().hashCode();
    /**
     * Both bounds go through DateUtils.formatDate when execute builds the request, so the values
     * held at that moment are the ones sent.
     */
    private Calendar fromDate;
    private Calendar toDate;
    private String approveFilter;

    public BelleLioClaimListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    @Override
    public void execute() {
        TourAllowanceApi service =
                ApiClientFactory.createApiService(context).create(TourAllowanceApi.class);
        SearchCriteriaDTO req = new SearchCriteriaDTO();
        req.setActive(Boolean.TRUE);
        // The request names only these four fields, comma-separated. A column shown from
        // BelleLioClaimDTO that is not listed here should be added to this string.
        req.setResponseFields("Id,Date,Amount,IsApproved");
        req.setFromDate(DateUtils.formatDate(fromDate));
        req.setToDate(DateUtils.formatDate(toDate));
        req.setApproveFilter(approveFilter);
        Call<BelleLioClaimListResponse> call = service.search(req);
        // Progress is shown before the call is queued, and each callback hides it first, so the
        // indicator clears however the call ends.
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<BelleLioClaimListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        // A failed call sends an empty result without showing an error dialog,
                        // unlike the failures caught in handleListResponse.
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }

                    @Override
                    public void onSuccess(Response<BelleLioClaimListResponse> resp) {
                        hideProgress();
                        BelleLioClaimListResponse response = resp.body();
                        handleListResponse(response);
                    }
                });
    }

    /**
     * Checks the response and passes its content list on. A null data object or a null content
     * list raises ValidationException. That exception, and any exception from checkResponse, lands
     * in the catch, which shows an error dialog and sends an EmptyResult. An empty list is not an
     * error and reaches the listener unchanged.
     */
    private void handleListResponse(BelleLioClaimListResponse response) {
        try {
            checkResponse(response);
            BelleLioClaimListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            List<BelleLioClaimDTO> list = data.getContent();
            if (list == null) throw new ValidationException(name, "Details");
            if (listener != null) {
                listener.onResult(new TaskResult(list, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }
}
