package distributorpayment;

import android.content.Context;

import app.api.DistributorPaymentApi;
import app.common.ApiClientFactory;
import app.common.ResultListener;

import com.dalveno.generic.dto.microservice.DistributorPaymentApproveWithDepositAccountDto;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.lovello.R;

import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.TaskResult;
import util.DialogUtils;

/**
 * Approves a distributor payment into the chosen deposit account and hands the answer's data to
 * the listener, or an EmptyResult after a failure.
 */
public class DistributorPaymentApproveTask extends BaseTask {
    public static Integer requestCode = DistributorPaymentApproveTask.class.getName().hashCode();

    public DistributorPaymentApproveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void approve(DistributorPaymentApproveWithDepositAccountDto approval) {
        // A null approval sends nothing and never calls the listener.
        if (approval == null) return;
        DistributorPaymentApi service = ApiClientFactory.createApiService(context).create(DistributorPaymentApi.class);
        Call<BaseApproveResponse> call = service.approveDistributorPaymentWithDepositAccount(approval);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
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

    private void handleResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            if (listener != null) {
                listener.onResult(new TaskResult(data, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }
}
