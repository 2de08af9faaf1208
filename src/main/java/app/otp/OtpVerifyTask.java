/*
 * Sends an OTP to the server for validation against the id set by setOtpId, and reports the
 * server's verdict. verifyOtp enqueues the OtpApi call with progress shown, and a response goes
 * through handleResponse, which hands the listener a boolean. A network failure or a bad response
 * yields an EmptyResult instead. So false means the server rejected the code, while EmptyResult
 * means no verdict was obtained.
 */
package app.otp;

import android.content.Context;

import app.api.OtpApi;
import app.common.ApiClientFactory;
import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DialogUtils;

import com.dalveno.generic.dto.OtpDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.lovello.R;

/**
 * Verify OTP
 *
 */
public class OtpVerifyTask extends BaseTask {
    public static Integer taskId = OtpVerifyTask.class.getName().hashCode();

    private String otpId;

    /**
     * @param context {@link Context}
     * @param listener {@link ResultListener}
     */
    public OtpVerifyTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Handle response
     *
     * @param response {@link BaseSuccessResponse}
     */
    private void handleResponse(BaseSuccessResponse response) {
        try {
            checkResponse(response);
            BaseSuccessResponseData responseData = response.getData();
            if (responseData == null) throw new ValidationException(name, "Data");

            // The server's success flag becomes the result: true when the code was accepted, false
            // when it was rejected.
            boolean otpOK = responseData.getSuccess();
            if (listener != null) listener.onResult(new TaskResult(otpOK, taskId));
        } catch (Exception e) {
            // Only errors raised while reading the response get a dialog here.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskId));
        }
    }

    /**
     * otpId is read at call time and passed as given, even if it was never set; otpDTO is not
     * checked for null here.
     */
    public void verifyOtp(OtpDTO otpDTO) {
        Retrofit apiService = ApiClientFactory.createApiService(context);
        Call<BaseSuccessResponse> call = apiService.create(OtpApi.class).validateOtp(this.otpId, otpDTO);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseSuccessResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // Unlike the response-handling path, a network failure shows no dialog; the
                // listener only gets an EmptyResult.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }

            @Override
            public void onSuccess(Response<BaseSuccessResponse> r) {
                // hideProgress runs on both paths, pairing with showProgress above.
                hideProgress();
                handleResponse(r.body());
            }
        });
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }
}
