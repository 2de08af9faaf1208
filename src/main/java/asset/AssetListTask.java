/*
 * Fetches a customer's installed assets from the asset API, saves them locally, then reports them
 * to the listener. loadAssets stores the asset id in a field and enqueues the call. The success
 * callback passes the body to handleResponse, which reads that field when saving to
 * CustomerRepository. Every path past the null check ends with a TaskResult carrying this class's
 * tag. On success it holds the raw DTO list; after a network failure, a validation error or a save
 * error it holds an EmptyResult.
 */
package asset;

import android.content.Context;

import app.api.AssetApi;
import app.common.ApiClientFactory;
import app.dao.CustomerRepository;

import com.dalveno.generic.dto.AssetListDTO;
import com.dalveno.generic.response.AssetListResponse;
import com.dalveno.generic.response.AssetListResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;
import util.ValidationUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;

import model.AssetStatus;

import retrofit2.Call;
import retrofit2.Response;

import exception.ValidationException;

/**
 * API call: Load assets
 */
public class AssetListTask extends BaseTask {

    /**
     * Hash of the fully qualified class name, attached to every TaskResult this task sends, so a
     * shared listener can tell which task produced it.
     */
    public static Integer tag = AssetListTask.class.getName().hashCode();
    private long assetId;

    public AssetListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Load assets
     *
     * @param assetId customerAssetId
     */
    public void loadAssets(Long assetId) {
        // A null id returns before any request, progress indicator or listener call.
        if (assetId == null) {
            return;
        }
        // Kept in a field because handleResponse runs later, in the callback, and needs the id to
        // key the saved assets.
        this.assetId = assetId;
        AssetApi service = ApiClientFactory.createAuthenticatedService(context)
                .create(AssetApi.class);
        // Only assets in INSTALLED status are requested.
        Call<AssetListResponse> call = service.listAssets(AssetStatus.INSTALLED.toString(), assetId);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<AssetListResponse>(context) {
            @Override
            public void onSuccess(Response<AssetListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable error) {
                hideProgress();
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
    private void handleResponse(AssetListResponse response) {
        try {
            checkResponse(response);
            AssetListResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            // getting asset list
            List<AssetListDTO> assetList = data.getList();
            // saving assets in database
            new CustomerRepository(context).saveAssets(assetId, ValidationUtils.convertAssets(assetList));
            // notifying result
            if (listener != null) {
                // The listener receives the unconverted DTO list; the converted form goes only to
                // the repository. Saving comes first, so a save failure lands in the catch and the
                // listener gets EmptyResult instead.
                TaskResult result = new TaskResult(assetList, tag);
                listener.onResult(result);
            }
        } catch (Exception e) {
            // Any exception from checkResponse, the null-data check or the save shows its message
            // in an error dialog before EmptyResult is sent.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                TaskResult taskResult = new TaskResult(new EmptyResult(), tag);
                listener.onResult(taskResult);
            }
        }
    }
}
