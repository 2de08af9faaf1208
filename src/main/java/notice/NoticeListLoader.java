package notice;

import android.content.Context;

import app.api.NoticeApi;
import app.common.ApiClientFactory;
import app.common.ResultListener;

import com.dalveno.generic.dto.microservice.NoticeDto;
import com.dalveno.generic.response.GenericMicroserviceResponse;
import com.dalveno.lovello.R;

import java.util.List;

import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import task.BaseTask;
import task.EmptyResult;
import task.TaskResult;
import task.TokenRefresher;

/**
 * Loads the notices published to the user and hands them to the listener as a List of NoticeDto.
 * An error answer is shown in a dialog and handed on as an EmptyResult. A refused token is
 * refreshed and a failed call only shows its dialog; neither reaches the listener.
 */
public class NoticeListLoader extends BaseTask {
    public static Integer requestCode = NoticeListLoader.class.getName().hashCode();

    public NoticeListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        NoticeApi service = ApiClientFactory.createAuthenticatedService(context).create(NoticeApi.class);
        Call<GenericMicroserviceResponse<List<NoticeDto>>> call = service.listNotices();
        showProgress();
        addCall(call);
        call.enqueue(new Callback<GenericMicroserviceResponse<List<NoticeDto>>>() {
            @Override
            public void onFailure(Call<GenericMicroserviceResponse<List<NoticeDto>>> call, Throwable t) {
                hideProgress();
                showDialog(R.string.dialog_title_error, R.string.common_network_error_message);
            }

            @Override
            public void onResponse(Call<GenericMicroserviceResponse<List<NoticeDto>>> call,
                                   Response<GenericMicroserviceResponse<List<NoticeDto>>> response) {
                hideProgress();
                if (response.code() == 401) {
                    TokenRefresher.refresh(context, true);
                    showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    return;
                }
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(GenericMicroserviceResponse<List<NoticeDto>> response) {
        Object result;
        try {
            checkResponse(response);
            if (response.getData() == null) throw new ValidationException("List");
            result = response.getData();
        } catch (Exception e) {
            result = new EmptyResult();
            showDialog(R.string.dialog_title_error, e.getMessage());
        }
        if (listener != null) {
            listener.onResult(new TaskResult(result, requestCode));
        }
    }
}
