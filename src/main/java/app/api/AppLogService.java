package app.api;

import com.dalveno.generic.dto.AppLogDTO;
import com.dalveno.generic.response.BaseSuccessResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppLogService {

    @POST("appLog/add")
    Call<BaseSuccessResponse> sendAppLogs(@Body AppLogDTO appLog);
}
