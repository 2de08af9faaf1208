package app.retailer.orders;

import android.content.Context;

import app.api.AlsaLorApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.response.RetailerToDealerOrderDetailsResponse;
import com.dalveno.generic.response.RetailerToDealerOrderDetailsResponseData;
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
 * Fetches the server copy of an order by posting the order DTO itself, then passes the returned
 * order to the listener.
 */
public class AlsaLorFetchTask extends BaseTask {

    public static Integer requestTag = AlsaLorFetchTask.class.getName().hashCode();

    public AlsaLorFetchTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onDetailsResponse(RetailerToDealerOrderDetailsResponse response) {
        try {
            checkResponse(response);
            RetailerToDealerOrderDetailsResponseData data = response.getData();
            // These exceptions carry no errorContext, unlike the other tasks. The dialog text
            // comes from the bare labels "Data" and "Dealer Order".
            if (data == null) throw new ValidationException("Data");
            RetailerToDealerOrderDTO order = data.getRetailerToDealerOrder();
            if (order == null) throw new ValidationException("Dealer Order");
            if (listener != null) listener.onResult(new TaskResult(order, requestTag));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    public void loadOrder(RetailerToDealerOrderDTO order) {
        // A null order is ignored: no request, no progress indicator and no listener call.
        if (order == null) return;
        u_2 apiService = ApiClientFactory.createApiService(context);
        b_2<RetailerToDealerOrderDetailsResponse> apiCall = apiService.b(AlsaLorApi.class).fetch(order);
        showProgress();
        trackCall(apiCall);
        apiCall.p(new ApiCallback<RetailerToDealerOrderDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                // Failures reach the listener only as an EmptyResult, without a dialog from this
                // callback.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(t_2<RetailerToDealerOrderDetailsResponse> response) {
                hideProgress();
                onDetailsResponse(response.a());
            }
        });
    }
}
