package billingorganization;

import android.content.Context;

import app.api.BillingOrganizationApi;
import app.common.ApiClientFactory;
import app.common.ResultListener;

import com.dalveno.generic.dto.BillingOrganizationDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BillingOrganizationListForUserResponse;
import com.dalveno.lovello.R;

import java.util.List;

import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.TaskResult;
import util.DialogUtils;

/**
 * Loads the active billing organizations of the signed-in user and hands the list to the
 * listener, or an EmptyResult after a failure.
 */
public class BillingOrganizationLoader extends BaseTask {
    public static Integer requestId = BillingOrganizationLoader.class.getName().hashCode();

    public BillingOrganizationLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        BillingOrganizationApi service = ApiClientFactory.createApiService(context).create(BillingOrganizationApi.class);
        Call<BillingOrganizationListForUserResponse> call = service.listBillingOrganizationsForUser(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BillingOrganizationListForUserResponse>(context) {
            @Override
            public void onSuccess(Response<BillingOrganizationListForUserResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }
        });
    }

    private void handleResponse(BillingOrganizationListForUserResponse response) {
        try {
            checkResponse(response);
            List<BillingOrganizationDTO> list = response.getData();
            // Only a missing list fails; an empty one is passed on as success.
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
}
