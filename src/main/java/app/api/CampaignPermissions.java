package app.api;

import com.dalveno.generic.dto.ImsApproveRequest;
import com.dalveno.generic.dto.ImsEditRequest;
import com.dalveno.generic.dto.ImsSummaryByCategoryRequest;
import com.dalveno.generic.dto.ImsSummaryBySkuRequest;
import com.dalveno.generic.dto.ImsSummaryByUserRequest;
import com.dalveno.generic.dto.ImsSummaryRequest;
import com.dalveno.generic.dto.microservice.ImsAddRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.ImsDetailsResponse;
import com.dalveno.generic.response.ImsListResponse;
import com.dalveno.generic.response.ImsOrderedItemsForDeliveryResponse;
import com.dalveno.generic.response.ImsStockCheckResponse;
import com.dalveno.generic.response.ImsSummaryByCategoryResponse;
import com.dalveno.generic.response.ImsSummaryBySkuResponse;
import com.dalveno.generic.response.ImsSummaryByUserResponse;
import com.dalveno.generic.response.ImsSummaryResponse;
import com.dalveno.generic.response.MovementApproveResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Daily summary (IMS) endpoints.
 */
public interface CampaignPermissions {

    /**
     * Null query values are left out of the request.
     */
    @GET("ims/list")
    Call<ImsListResponse> getImsList(@Query("fromDate") String fromDate, @Query("toDate") String toDate,
                                     @Query("userIds") List<Long> userIds, @Query("customerIds") List<Long> customerIds,
                                     @Query("status") String status);

    @GET("ims/{id}")
    Call<ImsDetailsResponse> getImsDetails(@Path(value = "id", encoded = true) Long id);

    @GET("ims/stockCheck/{id}")
    Call<ImsStockCheckResponse> checkStock(@Path(value = "id", encoded = true) long id);

    @POST("ims/add")
    Call<BaseMicroServiceAddResponse> addIms(@Body ImsAddRequestDto request);

    @POST("ims/edit")
    Call<BaseMicroServiceAddResponse> editIms(@Body ImsEditRequest request);

    @POST("ims/approve")
    Call<MovementApproveResponse> approveIms(@Body ImsApproveRequest request);

    @POST("ims/orderedItemsForDelivery")
    Call<ImsOrderedItemsForDeliveryResponse> getOrderedItemsForDelivery(@Body ImsAddRequestDto request);

    @POST("ims/summary")
    Call<ImsSummaryResponse> getImsSummary(@Body ImsSummaryRequest request);

    @POST("ims/summaryByCategory")
    Call<ImsSummaryByCategoryResponse> getImsSummaryByCategory(@Body ImsSummaryByCategoryRequest request);

    @POST("ims/summaryBySku")
    Call<ImsSummaryBySkuResponse> getImsSummaryBySku(@Body ImsSummaryBySkuRequest request);

    @POST("ims/summaryByUser")
    Call<ImsSummaryByUserResponse> getImsSummaryByUser(@Body ImsSummaryByUserRequest request);
}
