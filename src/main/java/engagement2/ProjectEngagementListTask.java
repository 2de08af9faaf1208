/*
 * Fetches the active engagements of a project, filtered by approval state and a date range, and
 * passes the list to the listener. The four setters only store values in fields, and execute reads
 * all of them when it builds the SearchCriteriaDTO, so the setters must be called before execute
 * for their values to be sent. The response must contain data and a content list. On failure the
 * listener receives an EmptyResult, and an error dialog appears only when the response itself
 * fails validation.
 */
package engagement2;

import android.content.Context;

import app.api.ProjectEngagementApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProjectEngagementListResponse;
import com.dalveno.generic.response.ProjectEngagementListResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;
import util.DateUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

/**
 * Task for fetching the engagement list of a project
 */
public class ProjectEngagementListTask extends BaseTask {
    public static Integer requestCode = ProjectEngagementListTask.class.getName().hashCode();
    /**
     * fromDate and toDate are formatted with DateUtils.formatDate when execute runs, so a field
     * that was never set is passed to it as null.
     */
    private Calendar fromDate;
    private Calendar toDate;
    private String approveFilter;
    private Long projectId;

    public ProjectEngagementListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(ProjectEngagementListResponse response) {
        try {
            super.checkResponse(response);
            ProjectEngagementListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name,"Data");
            List<EngagementDTO> engagementDTOList = data.getContent();
            // A null content list is an error, but an empty list is passed to the listener as a
            // normal result.
            if (engagementDTOList == null) throw new ValidationException(name,"List");
            if (listener != null) {
                listener.onResult(new TaskResult(engagementDTOList, requestCode));
            }
        } catch (Exception ex) {
            String msg = ex.getMessage();
            DialogUtils.showDialog(context, R.string.dialog_title_error, msg);
            if (listener != null) {
                TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                listener.onResult(result);
            }
        }
    }

    /**
     * fetch the engagement list
     *
     */
    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // Only active engagements are requested, and no setter changes this.
        searchCriteriaDTO.setActive(Boolean.TRUE);
        // Filters that were never set go into the criteria as null.
        searchCriteriaDTO.setApproveFilter(approveFilter);
        searchCriteriaDTO.setProjectId(projectId);
        searchCriteriaDTO.setFromDate(DateUtils.formatDate(fromDate));
        searchCriteriaDTO.setToDate(DateUtils.formatDate(toDate));
        Call<ProjectEngagementListResponse> call = apiClient.create(ProjectEngagementApi.class)
                .listProjectEngagements(searchCriteriaDTO);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ProjectEngagementListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // A network failure sends an EmptyResult and shows no dialog.
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<ProjectEngagementListResponse> apiResponse) {
                hideProgress();
                ProjectEngagementListResponse response = apiResponse.body();
                handleResponse(response);
            }
        });
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    /**
     * Read at the next execute; changing it afterwards does not affect a request that is already
     * queued, because the criteria object is built inside execute.
     */
    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }
}
