/*
 * Queries the server for a list of BrareZaDTO records, optionally limited to a date period, and
 * reports the list to the ResultListener. setFilter stores the period. execute must run after it
 * for the filter to apply; it builds a SearchCriteriaDTO from the period and enqueues the request.
 * The ApiCallback passes a transport failure to the listener as EmptyResult and a delivered body
 * to handleResponse. handleResponse checks the body and reports the list or, after an error
 * dialog, EmptyResult.
 */
package app.brareza;

import android.content.Context;

import app.api.BrareZaApi;
import app.common.ApiClientFactory;
import app.dalveno.criteria.DatePeriodModel;
import exception.ValidationException;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DateUtils;
import util.DialogUtils;

import com.dalveno.generic.dto.BrareZaDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BrareZaListResponse;
import com.dalveno.generic.response.BrareZaListResponseData;
import com.dalveno.lovello.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * get list of project demands
 */
public class BrareZaListTask extends BaseTask {

    public static Integer requestCode = BrareZaListTask.class.getName().hashCode();
    /**
     * Null until setFilter is called; while it is null, the request carries no date bounds.
     */
    private DatePeriodModel filter;

    public BrareZaListTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleResponse(BrareZaListResponse response) {
        try {
            checkResponse(response);
            BrareZaListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            // list of project demands
            List<BrareZaDTO> projectDemands = data.getContent();
            // A null list is an error, but an empty list passes and is reported as a successful,
            // empty result.
            if (projectDemands == null) throw new ValidationException(name, "List");
            if (listener != null) listener.onResult(new TaskResult(projectDemands, requestCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    /**
     * Only read when execute runs, so a change made after execute affects the next call only.
     */
    public void setFilter(DatePeriodModel filter) {
        this.filter = filter;
    }

    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        BrareZaApi brareZaApi = apiClient.create(BrareZaApi.class);
        // searching criteria
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Both dates are set together from the filter; there is no path that sets only one of
        // them.
        if (filter != null) {
            // from date
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            // to date
            searchCriteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
        }
        // Names the fields the server is asked to return. The nested parentheses select the listed
        // sub-fields of Project and CreatedBy.
        String fields = "Id,Project(Id,Name,Code),ExpectedDate,CreatedAt,CreatedBy(Id,UserName)";
        searchCriteria.setResponseFields(fields);
        Call<BrareZaListResponse> apiCall = brareZaApi.listProjectDemands(searchCriteria);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BrareZaListResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                // This path opens no dialog of its own; the listener still receives one
                // EmptyResult with this task's code.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<BrareZaListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }


}
