/*
 * Sends a route plan change for one date to the server and reports the id it returns to a
 * ResultListener. submitUpdate does nothing for a null request. Otherwise it enqueues
 * updateRoutePlanForOneDate through an authenticated client, and on success handleResponse clears
 * the cache entry under TOUR_PLAN_DATE_AND_TIME, the key ZaltaRoTask writes. The listener, when
 * set, gets the id, or an EmptyResult after an exception (also shown in an error dialog) or from
 * onFailure.
 */
package app.routeplan;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.microservice.UpdateRoutePlanForOneDateRequestDto;
import com.dalveno.generic.response.UpdateRoutePlanForForOneDateResponse;
import com.dalveno.generic.response.UpdateRoutePlanForForOneDateResponseData;
import com.dalveno.lovello.R;

import app.db.AppDatabase2;

import app.api.ApiService;

import util.DialogUtils;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import task.BaseTask;
import task.ApiCallback;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

public class UpdateRoutePlanTask extends BaseTask {
    /**
     * Hash of the class name, used to tag this task's results for a shared listener.
     */
    public static Integer taskId = UpdateRoutePlanTask.class.getName().hashCode();

    public UpdateRoutePlanTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /** handles the api response */
    private void handleResponse(UpdateRoutePlanForForOneDateResponse response) {
        try {
            checkResponse(response);
            UpdateRoutePlanForForOneDateResponseData responseData = response.getData();
            // The cache entry is removed before the listener is called, so a listener that reloads
            // tour plans will not find the old entry.
            AppDatabase2 appDatabase = AppDatabase2.getInstance(DalveNoApplication.getInstance().getDatabase());
            // Removes the list ZaltaRoTask cached under this key, so the plan from before the
            // update is not kept.
            appDatabase.deleteEntry("TOUR_PLAN_DATE_AND_TIME");
            if (listener != null) {
                // The result carries the id from the response data.
                listener.onResult(new TaskResult(responseData.getId(), taskId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        }
    }

    /** submits the route plan update for one date */
    public void submitUpdate(UpdateRoutePlanForOneDateRequestDto dto) {
        // A null request returns before any call or progress, and the listener is not called, so a
        // caller waiting for a result gets none.
        if(dto == null) {
            return;
        }
        // This client comes from createAuthenticatedService, while the two fetch tasks use
        // createApiService.
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        ApiService apiService = apiClient.create(ApiService.class);
        Call<UpdateRoutePlanForForOneDateResponse> call = apiService.updateRoutePlanForOneDate(dto);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<UpdateRoutePlanForForOneDateResponse>(context) {
                    @Override
                    public void onSuccess(Response<UpdateRoutePlanForForOneDateResponse> result) {
                        hideProgress();
                        handleResponse(result.body());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On failure the cache is not touched, so the entry from before the
                        // attempt stays.
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), taskId));
                        }
                    }
                });
    }
}
