package app.api;

import com.dalveno.generic.dto.microservice.FridgeInjectRequestDto;
import com.dalveno.generic.dto.microservice.FridgeStockSurveyRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.FridgeAvailabilityAndInfoBySerialResponse;
import com.dalveno.generic.response.FridgeListByRetailerResponse;
import com.dalveno.generic.response.FridgeStockSurveyDetailsResponse;
import com.dalveno.generic.response.FridgeStockSurveyListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Fridges placed at retailers and their stock surveys, through the f-sales service.
 */
public interface FridgeService {

    @GET("f-sales/api/fridge/availability-by-serial")
    Call<FridgeAvailabilityAndInfoBySerialResponse> getFridgeBySerial(@Query("serial") String serial);

    @GET("f-sales/api/fridge/list")
    Call<FridgeListByRetailerResponse> getFridgesByRetailer(@Query("retailerId") Long retailerId);

    /**
     * Inject and register post the same request; register records a fridge new to the server,
     * inject places a known one at the retailer.
     */
    @POST("f-sales/api/fridge/inject")
    Call<BaseMicroServiceAddResponse> injectFridge(@Body FridgeInjectRequestDto request);

    @POST("f-sales/api/fridge/register")
    Call<BaseMicroServiceAddResponse> registerFridge(@Body FridgeInjectRequestDto request);

    @POST("f-sales/api/fridge-stock-survey/submit")
    Call<BaseMicroServiceAddResponse> submitStockSurvey(@Body FridgeStockSurveyRequestDto request);

    @GET("f-sales/api/fridge-stock-survey/list")
    Call<FridgeStockSurveyListResponse> getStockSurveyList(@Query("pageNumber") Integer pageNumber,
                                                           @Query("recordsPerPage") Integer recordsPerPage,
                                                           @Query("fromDate") String fromDate,
                                                           @Query("toDate") String toDate,
                                                           @Query("retailerId") Long retailerId);

    @GET("f-sales/api/fridge-stock-survey/{id}")
    Call<FridgeStockSurveyDetailsResponse> getStockSurveyDetails(@Path(value = "id", encoded = true) Long id);
}
