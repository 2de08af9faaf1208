package settings;

import android.content.Context;

import app.api.OrganizationSettingsApi;
import app.common.ApiClientFactory;
import app.common.ResultListener;

import com.dalveno.generic.dto.OrganizationSettingsDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationSettingsListByNameResponse;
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
 * Loads the organization settings of the given names and hands the list to the listener, or an
 * EmptyResult after a failure.
 */
public class OrganizationSettingsLoader extends BaseTask {
    public static Integer requestCode = OrganizationSettingsLoader.class.getName().hashCode();

    public OrganizationSettingsLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void load(List<String> settingsNameList) {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setSettingsNameList(settingsNameList);
        OrganizationSettingsApi service = ApiClientFactory.createApiService(context).create(OrganizationSettingsApi.class);
        Call<OrganizationSettingsListByNameResponse> call = service.listOrganizationSettingsByName(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<OrganizationSettingsListByNameResponse>(context) {
            @Override
            public void onSuccess(Response<OrganizationSettingsListByNameResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }
        });
    }

    private void handleResponse(OrganizationSettingsListByNameResponse response) {
        try {
            checkResponse(response);
            List<OrganizationSettingsDTO> list = response.getData();
            if (list == null) throw new ValidationException(name, "List");
            if (listener != null) {
                listener.onResult(new TaskResult(list, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }
}
