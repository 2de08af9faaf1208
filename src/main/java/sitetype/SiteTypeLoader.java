package sitetype;

import android.content.Context;

import app.api.SiteTypeApi;
import app.common.ApiClientFactory;
import app.common.ResultListener;

import com.dalveno.generic.dto.microservice.ProjectTypeDto;
import com.dalveno.generic.response.SiteTypeListResponse;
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
 * Loads the active site types and hands the list to the listener, or an EmptyResult after a
 * failure.
 */
public class SiteTypeLoader extends BaseTask {
    public static Integer requestCode = SiteTypeLoader.class.getName().hashCode();

    public SiteTypeLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        SiteTypeApi service = ApiClientFactory.createAuthenticatedService(context).create(SiteTypeApi.class);
        Call<SiteTypeListResponse> call = service.listActiveSiteTypes();
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<SiteTypeListResponse>(context) {
            @Override
            public void onSuccess(Response<SiteTypeListResponse> response) {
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

    private void handleResponse(SiteTypeListResponse response) {
        try {
            checkResponse(response);
            List<ProjectTypeDto> list = response.getData();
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
