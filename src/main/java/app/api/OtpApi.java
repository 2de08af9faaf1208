/*
 * Declares three OTP calls. Generate-for-self and validate take an explicit Authorization header,
 * and the plain generate call sets no header of its own.
 */
package app.api;

import com.dalveno.generic.dto.OtpDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseSuccessResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface OtpApi {

    /**
     * If the authorization value is null, Retrofit omits the header.
     */
    @POST("otp/generateForSelf")
    Call<BaseAddResponse> generateSelfOtp(@Header("Authorization") String authorization, @Body OtpDTO otpDTO);

    @POST("otp/validate")
    Call<BaseSuccessResponse> validateOtp(@Header("Authorization") String authorization, @Body OtpDTO otpDTO);

    @POST("otp/generate")
    Call<BaseAddResponse> generateOtp(@Body OtpDTO otpDTO);

}
