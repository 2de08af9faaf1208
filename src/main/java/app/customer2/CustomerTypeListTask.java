/*
 * Fetches the active customer types, marks them as synced in AppPreferences and hands the list to
 * a ResultListener. execute builds a SearchCriteriaDTO with active set to true, shows progress,
 * hands the call to addCall and enqueues it. onSuccess passes the body to handleResponse, and
 * onFailure sends an EmptyResult. All results carry requestCode, derived from this class's name,
 * so a listener shared with other tasks can tell them apart.
 */
package app.customer2;

import android.content.Context;

import app.api.CustomerTypeService;
import app.common.ApiClientFactory;
import app.common.AppPreferences;
import exception.ValidationException;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DialogUtils;

import com.dalveno.generic.dto.CustomerTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerTypeListResponse;
import com.dalveno.generic.response.CustomerTypeListResponseData;
import com.dalveno.lovello.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CustomerTypeListTask extends BaseTask {
    ////////////////////////////////////////////////////////////////////
    /////////////////////////// CONSTANTS ////////////////////////////
    ////////////////////////////////////////////////////////////////////
    public static Integer requestCode = CustomerTypeListTask.class.getName().hashCode();

    ////////////////////////////////////////////////////////////////////
    /////////////////////////// CONSTRUCTOR ////////////////////////////
    ////////////////////////////////////////////////////////////////////
    public CustomerTypeListTask(Context context, ResultListener listener) {
        super(context, listener);
    }


    ////////////////////////////////////////////////////////////////////
    /////////////////////// INHERITED METHODS //////////////////////////
    ////////////////////////////////////////////////////////////////////
    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Only the active flag is set here; every other criteria field keeps whatever default
        // SearchCriteriaDTO gives it.
        criteria.setActive(true);
        Call<CustomerTypeListResponse> call = apiClient.create(CustomerTypeService.class).getCustomerTypes(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<CustomerTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // hideProgress comes first in both callbacks, so the indicator is closed before
                // the listener or an error dialog runs.
                hideProgress();
                if (listener != null) {
                    TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                    listener.onResult(result);
                }
            }

            @Override
            public void onSuccess(Response<CustomerTypeListResponse> response) {
                hideProgress();
                CustomerTypeListResponse serverResponse = response.body();
                handleResponse(serverResponse);
            }
        });
    }

    ////////////////////////////////////////////////////////////////////
    /////////////////////////// OTHER METHODS //////////////////////////
    ////////////////////////////////////////////////////////////////////
    private void handleResponse(CustomerTypeListResponse response) {
        // A null body, a missing data object and a null content list all throw before the sync
        // flag is written. On those paths the catch shows the message in a dialog and sends an
        // EmptyResult, and the flag is left as it was. An empty but non-null list still counts as
        // success.
        try {
            checkResponse(response);
            CustomerTypeListResponseData responseData = response.getData();
            if (responseData == null) throw new ValidationException(name, "Data");
            List<CustomerTypeDTO> list = responseData.getContent();
            // Once the list is non-null, the customer-type sync flag is stored through the
            // application context rather than through the task's own context.
            if (list == null) throw new ValidationException("Customer Type List");
            // sync true ==============================================================
            AppPreferences.setCustomerTypeSynced(context.getApplicationContext(), true);
            // ========================================================================
            if (listener != null) {
                // The flag is written before the listener is called. If the listener throws, the
                // flag stays true while the catch shows a dialog and sends a second, empty result.
                TaskResult result = new TaskResult(list, requestCode);
                listener.onResult(result);
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                listener.onResult(result);
            }
        }
    }
}
