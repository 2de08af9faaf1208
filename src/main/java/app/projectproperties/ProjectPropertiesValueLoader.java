package app.projectproperties;

import android.content.Context;

import app.api.ProjectPropertiesValueApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ProjectPropertiesValueDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProjectPropertiesValueListResponse;
import com.dalveno.generic.response.ProjectPropertiesValueListResponseData;
import com.dalveno.lovello.R;

import java.util.List;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import util.DialogUtils;

import validation.ValidationException;

/**
 * 加载服务器的 ProjectPropertiesValue 的工作类
 */
public class ProjectPropertiesValueLoader extends BaseTask {
    /**
     * Results reach the listener under this tag, the hash of this class's fully qualified name.
     */
    public static Integer requestTag = ProjectPropertiesValueLoader.class.getName().hashCode();


    /**
     * Initializes a new instance of the {@link ProjectPropertiesValueLoader} class.
     *
     * @param context  the context
     * @param listener the listener
     */
    public ProjectPropertiesValueLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A missing data block or a null list is an error. An empty list is passed on as a normal
     * result.
     */
    private void handleListResponse(ProjectPropertiesValueListResponse responseBody) {
        try {
            validateResponse(responseBody);
            ProjectPropertiesValueListResponseData listResponseData = responseBody.getData();
            if (listResponseData == null) {
                throw new ValidationException(errorContext, "Data");
            }
            List<ProjectPropertiesValueDTO> projectPropertiesValues = listResponseData.getContent();
            if (projectPropertiesValues == null) {
                throw new ValidationException(errorContext, "List");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(projectPropertiesValues, requestTag));
            }
        } catch (Exception e) {
            // Errors show a dialog with the exception message, then send an EmptyResult under the
            // same tag.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    /**
     * 调用服务器接口加载ProjectPropertiesValue列表
     */
    @Override
    public void load() {
        u_2 apiClient = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO searchData = new SearchCriteriaDTO();
        // Only active values are requested.
        searchData.setActive(Boolean.TRUE);
        // Restricts the requested fields to ids and names, including the nested ProjectProperties.
        // Other DTO fields need adding here before code can rely on them.
        searchData.setResponseFields("Id,Name,ProjectProperties(Id,Name)");

        b_2<ProjectPropertiesValueListResponse> projectPropertiesValueListResponseApiCall = apiClient
                .b(ProjectPropertiesValueApi.class)
                .listProjectPropertiesValues(searchData);
        // Progress is shown before the call goes out, and each callback hides it first, so neither
        // outcome leaves it visible.
        showProgress();
        trackCall(projectPropertiesValueListResponseApiCall);
        projectPropertiesValueListResponseApiCall.p(new ApiCallback<ProjectPropertiesValueListResponse>(context) {
            @Override
            public void onSuccess(t_2<ProjectPropertiesValueListResponse> response) {
                hideProgress();
                ProjectPropertiesValueListResponse responseBody = response.a();
                handleListResponse(responseBody);
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }
        });
    }

}
