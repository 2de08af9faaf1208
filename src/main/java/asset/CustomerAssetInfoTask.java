/*
 * Loads customer asset information from the asset API and passes the list to the listener. execute
 * builds the authenticated service, shows progress, registers the call with addCall and enqueues
 * it. Both callback paths hide progress first. The success path goes through handleResponse, which
 * forwards data.getList() when the data is valid and otherwise shows an error dialog. In the error
 * case and after a network failure the listener receives an EmptyResult tagged with this class's
 * tag.
 */
package asset;

import android.content.Context;

import app.api.AssetApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.response.CustomerAssetInfoListResponse;
import com.dalveno.generic.response.CustomerAssetInfoListResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;

import exception.ValidationException;

/**
 * API call: Get Customer Assets Info
 */
public class CustomerAssetInfoTask extends BaseTask {

    public static Integer tag = CustomerAssetInfoTask.class.getName().hashCode();

    public CustomerAssetInfoTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Get customer asset information
     */
    @Override
    public void execute() {
        AssetApi service = ApiClientFactory.createAuthenticatedService(context)
                .create(AssetApi.class);
        Call<CustomerAssetInfoListResponse> call = service.listCustomerAssetInfo();
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<CustomerAssetInfoListResponse>(context) {
            @Override
            public void onSuccess(Response<CustomerAssetInfoListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                // No dialog is shown in this method for a transport failure; the listener only
                // sees an EmptyResult.
                if (listener != null) {
                    TaskResult taskResult = new TaskResult(new EmptyResult(), tag);
                    listener.onResult(taskResult);
                }
            }
        });
    }

    /**
     * Handle response
     *
     * @param response response
     */
    private void handleResponse(CustomerAssetInfoListResponse response) {
        try {
            checkResponse(response);
            CustomerAssetInfoListResponseData data = response.getData();
            if (data == null) {
                // A body without data counts as an error and goes to the catch below.
                throw new ValidationException(name, "Data");
            }
            // notifying result
            if (listener != null) {
                // The list is forwarded without a null check, so data with no list still reaches
                // the listener as a result whose payload is null.
                TaskResult taskResult = new TaskResult(data.getList(), tag);
                listener.onResult(taskResult);
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                TaskResult taskResult = new TaskResult(new EmptyResult(), tag);
                listener.onResult(taskResult);
            }
        }
    }
}
