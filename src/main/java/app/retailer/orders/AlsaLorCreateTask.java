package app.retailer.orders;

import android.content.Context;

import app.api.AlsaLorApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import exception.ValidationException;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import mc.b_2;
import mc.t_2;
import mc.u_2;

/**
 * Creates a retailer order on the server and forwards the raw add response once an id comes back.
 */
public class AlsaLorCreateTask extends BaseTask {

    public static Integer requestTag = AlsaLorCreateTask.class.getName().hashCode();

    public AlsaLorCreateTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Creation counts as successful only when the returned data carries an id.
     */
    private void onAddResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new ValidationException(errorContext, "Data");
            if (data.getId() == null) throw new ValidationException(errorContext, "Details");
            // everything is ok
            if (listener != null) listener.onResult(new TaskResult(response, requestTag));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    public void createOrder(RetailerToDealerOrderDTO order) {
        u_2 apiService = ApiClientFactory.createApiService(context);
        // A null order is replaced by an empty DTO, so a create request is always sent. The save
        // task, by contrast, drops null orders.
        if (order == null) {
            order = new RetailerToDealerOrderDTO();
        }
        b_2<BaseAddResponse> apiCall = apiService.b(AlsaLorApi.class).create(order);
        showProgress();
        trackCall(apiCall);
        apiCall.p(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                // Failures reach the listener as an EmptyResult, with no dialog from this
                // callback.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(t_2<BaseAddResponse> response) {
                hideProgress();
                onAddResponse(response.a());
            }
        });
    }
}
