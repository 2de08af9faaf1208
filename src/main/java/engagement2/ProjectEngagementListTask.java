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

import core.ApiCallback;
import core.BaseTask;
import core.EmptyResult;
import core.ResultListener;
import core.TaskResult;

import java.util.Calendar;
import java.util.List;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import exception.ValidationException;

/**
 * Task for fetching the engagement list of a project
 */
public class ProjectEngagementListTask extends BaseTask {
    public static Integer requestCode = ProjectEngagementListTask.class.getName().hashCode();
    /**
     * The setters must run before execute, because the criteria are built from these fields at
     * that moment. Changing them later affects only the next execute.
     */
    private Calendar fromDate;
    private Calendar toDate;
    private String approveFilter;
    private Long projectId;

    public ProjectEngagementListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * An empty list is passed on. A missing payload or list shows the dialog, and then the
     * listener gets an EmptyResult.
     */
    private void handleResponse(ProjectEngagementListResponse response) {
        try {
            super.checkResponse(response);
            ProjectEngagementListResponseData data = response.getData();
            if (data == null) throw new ValidationException(errorContext,"Data");
            List<EngagementDTO> engagementDTOList = data.getContent();
            if (engagementDTOList == null) throw new ValidationException(errorContext,"List");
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
        u_2 apiClient = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // Active is always TRUE here, whatever else the caller sets.
        searchCriteriaDTO.setActive(Boolean.TRUE);
        searchCriteriaDTO.setApproveFilter(approveFilter);
        searchCriteriaDTO.setProjectId(projectId);
        // Both dates go out as strings produced by DateUtils.formatDate, not as Calendar values.
        searchCriteriaDTO.setFromDate(DateUtils.formatDate(fromDate));
        searchCriteriaDTO.setToDate(DateUtils.formatDate(toDate));
        b_2<ProjectEngagementListResponse> call = apiClient.b(ProjectEngagementApi.class)
                .getEngagementList(searchCriteriaDTO);
        showProgress();
        addCall(call);
        call.p(new ApiCallback<ProjectEngagementListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // Network failures give the listener an EmptyResult without a dialog, so the
                // caller decides what to show.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onResponse(t_2<ProjectEngagementListResponse> apiResponse) {
                hideProgress();
                ProjectEngagementListResponse response = apiResponse.a();
                handleResponse(response);
            }
        });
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

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }
}
