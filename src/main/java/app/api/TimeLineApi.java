/*
 * Two POST calls under hrws/api/timeLine that take the same SwaggerRequestDto body. One returns
 * last locations as a list, and the other returns a user timeline.
 */
package app.api;

import com.dalveno.generic.dto.microservice.SwaggerRequestDto;
import com.dalveno.generic.response.LastLocationListResponse;
import com.dalveno.generic.response.UserTimeLineResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TimeLineApi {

    @POST("hrws/api/timeLine/last-locations")
    Call<LastLocationListResponse> listLastLocations(@Body SwaggerRequestDto dto);

    @POST("hrws/api/timeLine/user-timeline")
    Call<UserTimeLineResponse> getUserTimeline(@Body SwaggerRequestDto dto);
}
