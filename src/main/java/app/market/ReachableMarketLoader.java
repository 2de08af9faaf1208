/*
 * Fetches the reachable markets list through an authenticated Retrofit service created from
 * DeviceStateUtils. It delivers the resulting SyncReachableMarketDto list to a ResultListener.
 * execute shows progress, registers the call with the base task and enqueues it. The success
 * callback hides progress and validates the body in onMarketsLoaded. A missing data block or list
 * raises a ValidationException, which shows an error dialog and sends an EmptyResult. A network
 * failure sends an EmptyResult with no dialog.
 */
package app.market;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.SyncReachableMarketDto;
import com.dalveno.generic.response.ReachableMarketsListResponse;
import com.dalveno.generic.response.ReachableMarketsListResponseData;
import com.dalveno.lovello.R;

import common.DeviceStateUtils;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

public class ReachableMarketLoader extends BaseTask {

    public static Integer requestId = ReachableMarketLoader.class.getName().hashCode();

    public ReachableMarketLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Every exception inside the try, including the ValidationException for a missing data block
     * or list, ends in an error dialog and an EmptyResult for the listener.
     */
    private void onMarketsLoaded(ReachableMarketsListResponse response) {
        try {
            // checking response message
            checkResponse(response);
            ReachableMarketsListResponseData data = response.getData();
            // data
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            // The listener receives this list itself, not the surrounding response data. An empty
            // list passes validation.
            List<SyncReachableMarketDto> dtoList = data.getList();
            // list
            if (dtoList == null) {
                throw new ValidationException(name, "List");
            }
            // success
            if (listener != null) {
                listener.onResult(new TaskResult(dtoList, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            // listener
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

    @Override
    public void execute() {
        // The service is built with createAuthenticatedService here, whereas the other tasks shown
        // build theirs with createApiService.
        Retrofit service = ApiClientFactory.createAuthenticatedService(context);
        Call<ReachableMarketsListResponse> call =
                service.create(DeviceStateUtils.class).getReachableMarkets();
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ReachableMarketsListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<ReachableMarketsListResponse> response) {
                hideProgress();
                onMarketsLoaded(response.body());
            }
        });
    }
}
