package app.api;

import com.dalveno.generic.dto.AlviRoAddRequest;
import com.dalveno.generic.dto.AlviRoEditRequest;
import com.dalveno.generic.dto.AlviRoListRequest;
import com.dalveno.generic.response.AlviRoDetailsResponse;
import com.dalveno.generic.response.AlviRoListResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retailer returns, through the f-sales service.
 */
public interface AlviRoService {

    @POST("f-sales/api/retailer-return/list")
    Call<AlviRoListResponse> getAlviRoList(@Body AlviRoListRequest request);

    @GET("f-sales/api/retailer-return/{id}")
    Call<AlviRoDetailsResponse> getAlviRoDetails(@Path(value = "id", encoded = true) long id);

    @POST("f-sales/api/retailer-return/add")
    Call<BaseMicroServiceAddResponse> addAlviRo(@Body AlviRoAddRequest request);

    @POST("f-sales/api/retailer-return/edit")
    Call<BaseMicroServiceAddResponse> editAlviRo(@Body AlviRoEditRequest request);
}
