package api;

import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DistributorDeliveryDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Quantity-based distributor deliveries: the same calls as DistributorDeliveryApi, on the
 * distributorDelivery paths.
 */
public interface DistributorDeliveryBasicApi {

    @GET("distributorDelivery/{id}")
    Call<DistributorDeliveryDetailsResponse> getDistributorDelivery(@Path(value = "id", encoded = true) Long id);

    /**
     * Cancel is a GET with the id unescaped in the path. A null id throws.
     */
    @GET("distributorDelivery/cancel/{id}")
    Call<BaseApproveResponse> cancelDistributorDelivery(@Path(value = "id", encoded = true) Long id);

    @POST("distributorDelivery/approve")
    Call<BaseApproveResponse> approveDistributorDelivery(@Body DistributorDeliveryChallanDTO distributorDeliveryChallan);
}
