package app.api;

import com.dalveno.generic.dto.AttendanceRequest;
import com.dalveno.generic.dto.microservice.AttendanceListDto;
import com.dalveno.generic.dto.microservice.MyAttendanceDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.GenericMicroserviceResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Attendance of the signed-in user, through the hrws service.
 */
public interface AttendanceApi {

    @GET("hrws/api/attendance/list")
    Call<GenericMicroserviceResponse<List<AttendanceListDto>>> listAttendances();

    @GET("hrws/api/attendance/today/my-attendance")
    Call<GenericMicroserviceResponse<List<MyAttendanceDto>>> listMyAttendancesOfToday();

    @POST("hrws/api/attendance/add")
    Call<BaseMicroServiceAddResponse> addAttendance(@Body AttendanceRequest request);
}
