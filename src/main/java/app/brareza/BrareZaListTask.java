package app.brareza;

import android.content.Context;

import app.api.BrareZaApi;
import app.common.ApiClientFactory;
import app.dalveno.criteria.DatePeriodModel;
import app.exception.ValidationException;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.ResultListener;
import app.task.TaskResult;
import app.util.DateUtils;
import app.util.DialogUtils;

import com.dalveno.generic.dto.BrareZaDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BrareZaListResponse;
import com.dalveno.generic.response.BrareZaListResponseData;
import com.dalveno.lovello.R;

import java.util.List;

import mc.b_2;
import mc.t_2;
import mc.u_2;

/**
 * get list of project demands
 */
public class BrareZaListTask extends BaseTask {

    /**
     * Derived from the class name so listeners can tell this task's results apart; success and
     * failure carry the same code.
     */
    public static Integer requestCode = BrareZaListTask.class.getName().hashCode();
    private DatePeriodModel filter;

    public BrareZaListTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Any failed check shows an error dialog and reports EmptyResult, so the listener gets one
     * result per response.
     */
    private void handleResponse(BrareZaListResponse response) {
        try {
            checkResponse(response);
            BrareZaListResponseData data = response.getData();
            if (data == null) throw new ValidationException(source, "Data");
            // list of project demands
            List<BrareZaDTO> projectDemands = data.getContent();
            // An empty list is a valid result; only a missing list is an error.
            if (projectDemands == null) throw new ValidationException(source, "List");
            if (listener != null) listener.onResult(new TaskResult(projectDemands, requestCode));
        } catch (Exception ex) {
            DialogUtils.showError(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    /**
     * Read only when load builds the request, so set it before calling load.
     */
    public void setFilter(DatePeriodModel filter) {
        this.filter = filter;
    }

    @Override
    public void load() {
        u_2 apiClient = ApiClientFactory.createApiService(context);
        BrareZaApi brareZaApi = apiClient.b(BrareZaApi.class);
        // searching criteria
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Without a filter no date bounds are sent.
        if (filter != null) {
            // from date
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            // to date
            searchCriteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
        }
        // Limits the reply to these fields; add a field here before reading it from a list item.
        String fields = "Id,Project(Id,Name,Code),ExpectedDate,CreatedAt,CreatedBy(Id,UserName)";
        searchCriteria.setResponseFields(fields);
        b_2<BrareZaListResponse> apiCall = brareZaApi.listProjectDemands(searchCriteria);
        showProgress();
        track(apiCall);
        apiCall.p(new ApiCallback<BrareZaListResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(t_2<BrareZaListResponse> response) {
                // Progress is hidden on both paths before the listener runs.
                hideProgress();
                handleResponse(response.a());
            }
        });
    }


}
