package app.api;

import com.dalveno.generic.dto.microservice.NoticeDto;
import com.dalveno.generic.response.GenericMicroserviceResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface NoticeApi {

    /**
     * Whether notices were published that the signed-in user has not seen yet.
     */
    @GET("f-base/api/notice/has-update")
    Call<GenericMicroserviceResponse<Boolean>> hasUpdate();

    /**
     * The notices published to the signed-in user, newest first.
     */
    @GET("f-base/api/notice/list")
    Call<GenericMicroserviceResponse<List<NoticeDto>>> listNotices();
}
