/*
 * Declares the Retrofit calls for distributor product deliveries. Fetch and cancel are GET paths
 * that take an id, and approve and add are POSTs that take the same challan DTO. Unlike the
 * customer delivery calls, there is no list call or advice call here.
 */
package app.api;

import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DistributorDeliveryDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DistributorDeliveryApi {

    /**
     * The id goes into the path unencoded, and it must not be null.
     */
    @GET("distributorProductDelivery/{id}")
    Call<DistributorDeliveryDetailsResponse> getDistributorDelivery(@Path(value = "id", encoded = true) Long id);

    @GET("distributorProductDelivery/cancel/{id}")
    Call<BaseApproveResponse> cancelDistributorDelivery(@Path(value = "id", encoded = true) Long id);

    @POST("distributorProductDelivery/approve")
    Call<BaseApproveResponse> approveDistributorDelivery(@Body DistributorDeliveryChallanDTO distributorDeliveryChallanDTO);

    @POST("distributorProductDelivery/add")
    Call<BaseAddResponse> addDistributorDelivery(@Body DistributorDeliveryChallanDTO distributorDeliveryChallanDTO);
}
