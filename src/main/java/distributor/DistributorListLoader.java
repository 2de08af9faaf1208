package distributor;

import android.content.Context;

import api.DistributorApi;
import app.common.ApiClientFactory;
import app.common.ResultListener;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorListResponse;
import com.dalveno.generic.response.DistributorListResponseData;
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
 * Loads the active distributors of the signed-in user and hands the list to the listener, or an
 * EmptyResult after a failure.
 */
public class DistributorListLoader extends BaseTask {
    public static Integer requestCode = DistributorListLoader.class.getName().hashCode();

    public DistributorListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void load() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        DistributorApi service = ApiClientFactory.createApiService(context).create(DistributorApi.class);
        Call<DistributorListResponse> call = service.listDistributors(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DistributorListResponse>(context) {
            @Override
            public void onSuccess(Response<DistributorListResponse> response) {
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

    private void handleResponse(DistributorListResponse response) {
        try {
            checkResponse(response);
            DistributorListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            List<DistributorDTO> list = data.getContent();
            // Only a missing list fails; an empty one is passed on as success.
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
