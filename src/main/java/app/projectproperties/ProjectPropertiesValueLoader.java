/*
 * Fetches the list of active project-property values from the server and delivers it to a
 * ResultListener. execute builds a search filter, shows progress, registers the Retrofit call with
 * the base task and enqueues it. The callback hides progress and passes the body to
 * handleListResponse, or reports an EmptyResult on network failure. handleListResponse unwraps
 * data and then its content list, turning any missing level into an error dialog plus an
 * EmptyResult. The listener therefore gets either a List of ProjectPropertiesValueDTO or an
 * EmptyResult, tagged with requestTag.
 */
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

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import util.DialogUtils;

import exception.ValidationException;

/**
 * 加载服务器的 ProjectPropertiesValue 的工作类
 */
public class ProjectPropertiesValueLoader extends BaseTask {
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
     * Both a missing data wrapper and a missing content list are rejected, but an empty list
     * passes and is delivered as a normal result. If checkResponse lets a null body through,
     * getData throws NullPointerException, which lands in the same catch.
     */
    private void handleListResponse(ProjectPropertiesValueListResponse responseBody) {
        try {
            checkResponse(responseBody);
            ProjectPropertiesValueListResponseData listResponseData = responseBody.getData();
            if (listResponseData == null) {
                throw new ValidationException(name, "Data");
            }
            List<ProjectPropertiesValueDTO> projectPropertiesValues = listResponseData.getContent();
            if (projectPropertiesValues == null) {
                throw new ValidationException(name, "List");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(projectPropertiesValues, requestTag));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    /**
     * 调用服务器接口加载ProjectPropertiesValue列表
     */
    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        // Only active records are requested, and the response fields are limited to the id and
        // name of each value plus the id and name of its parent project property.
        SearchCriteriaDTO searchData = new SearchCriteriaDTO();
        searchData.setActive(Boolean.TRUE);
        searchData.setResponseFields("Id,Name,ProjectProperties(Id,Name)");

        Call<ProjectPropertiesValueListResponse> projectPropertiesValueListResponseApiCall = apiClient
                .create(ProjectPropertiesValueApi.class)
                .listProjectPropertiesValues(searchData);
        showProgress();
        addCall(projectPropertiesValueListResponseApiCall);
        projectPropertiesValueListResponseApiCall.enqueue(new ApiCallback<ProjectPropertiesValueListResponse>(context) {
            @Override
            public void onSuccess(Response<ProjectPropertiesValueListResponse> response) {
                hideProgress();
                ProjectPropertiesValueListResponse responseBody = response.body();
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
