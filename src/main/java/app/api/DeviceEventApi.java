package app.api;

import com.dalveno.generic.dto.microservice.DeviceEventDto;
import com.dalveno.generic.response.GenericMicroserviceResponse;

import java.util.List;

import entity.DeviceEventData;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceEventApi {

    /**
     * Posts the recorded events as they are stored; the answer lists the events the server kept,
     * by their ids.
     */
    @POST("hrws/api/device-event/add")
    Call<GenericMicroserviceResponse<DeviceEventDto>> addDeviceEvents(@Body List<DeviceEventData> events);
}
