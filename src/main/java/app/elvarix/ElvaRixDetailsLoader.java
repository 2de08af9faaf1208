package app.elvarix;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ElvaRixDTO;
import com.dalveno.generic.response.ElvaRixDetailsResponse;
import com.dalveno.generic.response.ElvaRixDetailsResponseData;
import com.dalveno.lovello.R;

import app.api.ElvaRixApi;

import utils.DialogUtils;

import base.ApiCallback;
import base.BaseTask;
import base.EmptyResult;
import base.ResultListener;
import base.TaskResult;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import exception.ValidationException;

/**
 * Loads one dealer invoice by id. The listener gets either the ElvaRixDTO itself or
 * EmptyResult, so it must check the result's type.
 */
public class ElvaRixDetailsLoader extends BaseTask {
    // Tags the results this task hands to its listener.
    public static Integer requestId = ElvaRixDetailsLoader.class.getName().hashCode();

    public ElvaRixDetailsLoader(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * The id goes into the request unchecked, null included.
     */
    public void loadDetails(Long id) {
        u_2 client = ApiClientFactory.getClient(context);
        b_2<ElvaRixDetailsResponse> apiCall = client.b(ElvaRixApi.class).getElvaRixDetails(id);
        showProgress();
        addCall(apiCall);
        apiCall.p(new ApiCallback<ElvaRixDetailsResponse>(context) {
            // A transport error yields EmptyResult without a dialog. Only a response that arrives
            // but fails the checks below shows one.
            @Override
            public void onError(Throwable e) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(t_2<ElvaRixDetailsResponse> response) {
                hideProgress();
                onDetailsResponse(response.a());
            }
        });
    }

    /**
     * A missing data block fails with "Data" and a missing invoice inside it fails with "Details".
     * Either way the listener gets EmptyResult after the dialog.
     */
    private void onDetailsResponse(ElvaRixDetailsResponse data) {
        try {
            checkResponse(data);
            ElvaRixDetailsResponseData responseData = data.getData();
            if (responseData == null)
                throw new ValidationException(fieldName, "Data");
            ElvaRixDTO billing = responseData.getElvaRix();
            if (billing == null)
                throw new ValidationException(fieldName, "Details");
            if (listener != null)
                listener.onResult(new TaskResult(billing, requestId));
        } catch (Exception ex) {
            DialogUtils.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }
}
