/*
 * Loads product targets from the API using the search criteria built by the base class, then
 * reports them to the listener. execute shows the loader, registers the call and enqueues it. The
 * callback hides the loader and then either sends an EmptyResult on failure or passes the body to
 * handleResponse. Each result the listener receives is a TaskResult tagged with requestId.
 */
package app.targets;

import android.content.Context;

import app.common.ApiClientFactory;
import app.search.SearchCriteriaViewModel;
import app.target.api.UserProductTargetApi;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserProductTargetDTO;
import com.dalveno.generic.response.UserProductTargetListResponse;
import com.dalveno.generic.response.UserProductTargetListResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import exception.ValidationException;

public class UserProductTargetPresenter extends SearchCriteriaViewModel {

    /**
     * Hash of the class name, used to tag every TaskResult sent from here.
     */
    public static Integer requestId = UserProductTargetPresenter.class.getName().hashCode();

    public UserProductTargetPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(UserProductTargetListResponse response) {
        try {
            // Any exception here, whether from checkResponse or from a missing data object or
            // list, lands in the catch. The catch shows the error message in a dialog and sends an
            // EmptyResult instead of a list.
            checkResponse(response);
            UserProductTargetListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            List<UserProductTargetDTO> list = data.getContent();
            if (list == null) throw new ValidationException(name, "List");
            if (listener != null) {
                listener.onResult(new TaskResult(list, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO searchCriteria = buildSearchCriteria();
        // build call
        Call<UserProductTargetListResponse> userProductTargets =
                apiClient.create(UserProductTargetApi.class).getUserProductTargets(searchCriteria);
        // The loader is shown before the call is enqueued, so the hideProgress in either callback
        // always comes after it.
        showProgress();
        addCall(userProductTargets);
        userProductTargets.enqueue(new ApiCallback<UserProductTargetListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A failed call sends an EmptyResult without an error dialog, unlike failures
                // caught in handleResponse.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<UserProductTargetListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
