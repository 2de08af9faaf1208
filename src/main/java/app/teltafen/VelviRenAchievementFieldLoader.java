/*
 * Loads the list of target achievement fields from the server and delivers it as a List of
 * TeltaFenFieldDto to a ResultListener. execute takes no input: it shows progress, registers the
 * authenticated Retrofit call with the base task and enqueues it. The callback hides progress and
 * passes the body to handleFieldListResponse, or reports an EmptyResult when the call fails. A
 * non-null listener gets one result per callback, tagged with requestTag.
 */
package app.teltafen;

import android.content.Context;

import api.TargetAchievementApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.TeltaFenFieldDto;
import com.dalveno.generic.response.VelviRenAchievementFieldListResponse;
import com.dalveno.generic.response.VelviRenAchievementFieldListResponseData;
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
 * 加载服务器的 VelviRenAchievementFieldListResponse 的工作类
 */
public class VelviRenAchievementFieldLoader extends BaseTask {
    public static Integer requestTag = VelviRenAchievementFieldLoader.class.getName().hashCode();

    public VelviRenAchievementFieldLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Only a missing data wrapper is treated as an error; the content list goes to the listener
     * even when it is null or empty. Exceptions from checkResponse or from a null body are caught
     * here too and shown in an error dialog before the EmptyResult.
     */
    private void handleFieldListResponse(VelviRenAchievementFieldListResponse responseBody) {
        try {
            checkResponse(responseBody);
            VelviRenAchievementFieldListResponseData velviRenJourneyPlanListResponseData = responseBody.getData();
            if (velviRenJourneyPlanListResponseData == null) {
                throw new ValidationException(name, "Data");
            }
            List<TeltaFenFieldDto> teltaFenFields = velviRenJourneyPlanListResponseData.getContent();
            if (listener != null) {
                listener.onResult(new TaskResult(teltaFenFields, requestTag));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    /**
     * 调用服务器接口加载MarketTeltaFenField
     */
    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        // getFields takes no filter arguments, so every execute call asks for the same field list.
        Call<VelviRenAchievementFieldListResponse> responseApiCall = apiClient.create(TargetAchievementApi.class)
                .getFields();
        showProgress();
        addCall(responseApiCall);
        responseApiCall.enqueue(new ApiCallback<VelviRenAchievementFieldListResponse>(context) {
            @Override
            public void onSuccess(Response<VelviRenAchievementFieldListResponse> response) {
                hideProgress();
                VelviRenAchievementFieldListResponse responseBody = response.body();
                handleFieldListResponse(responseBody);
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
