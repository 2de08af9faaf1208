package notice;

import android.content.Context;

import app.api.NoticeApi;
import app.common.ApiClientFactory;
import app.common.ResultListener;

import com.dalveno.generic.response.GenericMicroserviceResponse;

import retrofit2.Call;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.TaskResult;

/**
 * Asks whether new notices were published and hands the answer to the listener as a Boolean, or
 * an EmptyResult after a failure. It shows no dialog, since it also runs in the background.
 */
public class NoticeLoader extends BaseTask {
    public static Integer requestCode = NoticeLoader.class.getName().hashCode();

    public NoticeLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        NoticeApi service = ApiClientFactory.createAuthenticatedService(context).create(NoticeApi.class);
        Call<GenericMicroserviceResponse<Boolean>> call = service.hasUpdate();
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<GenericMicroserviceResponse<Boolean>>(context) {
            @Override
            public void onSuccess(Response<GenericMicroserviceResponse<Boolean>> response) {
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

    private void handleResponse(GenericMicroserviceResponse<Boolean> response) {
        Object result;
        try {
            checkResponse(response);
            // A missing answer counts as no new notice.
            result = Boolean.TRUE.equals(response.getData());
        } catch (Exception ex) {
            ex.printStackTrace();
            result = new EmptyResult();
        }
        if (listener != null) {
            listener.onResult(new TaskResult(result, requestCode));
        }
    }
}
