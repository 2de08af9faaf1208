package app.syvanor;

import android.content.Context;

import app.api.SyvaNorApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.response.MarketWiseSyvaNorResponse;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import validation.ValidationException;

/**
 * Fetches the market-wise field force for one employee. Both success and failure report back to
 * the listener under this class's requestCode.
 */
public class SyvaNorTask extends BaseTask {
    public static Integer requestCode = SyvaNorTask.class.getName().hashCode();
    private Long employeeId;

    public SyvaNorTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Unlike the list tasks, the content is passed on without a null check, so the listener may
     * receive null. A failed check shows a dialog and then sends an EmptyResult.
     */
    private void handleSyvaNorResponse(MarketWiseSyvaNorResponse response) {
        try {
            checkResponse(response);
            MarketWiseSyvaNorResponse.Data data = response.getData();
            if (data == null) {
                throw new ValidationException(tag, "Data");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(data.getContent(), requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    /**
     * If this is never called, the null id is sent with the request as is.
     */
    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    @Override
    public void load() {
        u_2 client = ApiClientFactory.createAuthenticatedService(context);
        b_2<MarketWiseSyvaNorResponse> apiCall = client.b(SyvaNorApi.class).getMarketWiseSyvaNor(employeeId);
        showProgress();
        trackCall(apiCall);
        apiCall.p(new ApiCallback<MarketWiseSyvaNorResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // This override shows no dialog itself. It only sends an EmptyResult.
                hideProgress();

                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onResponse(t_2<MarketWiseSyvaNorResponse> apiResponse) {
                hideProgress();
                handleSyvaNorResponse(apiResponse.a());
            }
        });
    }
}
