/*
 * Declares the Retrofit calls for TA/DA claims under the hrws prefix: submit a claim, list claim
 * requests page by page, and fetch a claim form. Submit and form both post TaDaClaimRequestDto, so
 * the same request object fits both calls.
 */
package app.api;

import com.dalveno.generic.dto.microservice.TaDaClaimRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.TaClaimRequestListResponse;
import com.dalveno.generic.response.TaDaClaimInfoResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TaDaClaimApi {

    @POST("hrws/api/ta-da-claim/claim-ta-using-form-with-da-and-mileage")
    Call<BaseMicroServiceAddResponse> claimTaDaWithFormAndMileage(@Body TaDaClaimRequestDto taDaClaimRequestDto);

    /**
     * Each argument is a query parameter that Retrofit drops when it is null, so leaving userId
     * null sends no userId filter.
     */
    @GET("hrws/api/ta-da-claim/ta-claim-request/list")
    Call<TaClaimRequestListResponse> listTaClaimRequests(@Query("pageNumber") Integer pageNumber,
                                                         @Query("recordsPerPage") Integer recordsPerPage,
                                                         @Query("fromDate") String fromDate,
                                                         @Query("toDate") String toDate,
                                                         @Query("userId") Long userId);

    @POST("hrws/api/ta-da-claim/ta-claim-form-with-da-and-mileage")
    Call<TaDaClaimInfoResponse> getTaDaClaimForm(@Body TaDaClaimRequestDto taDaClaimRequestDto);
}
