package api;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerDeliveryAdviceResponse;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Customer deliveries by product serial, beside the quantity-based customerDelivery endpoints, as
 * distributorProductDelivery stands beside the distributor's.
 */
public interface CustomerDeliverySerialApi {

    @GET("customerProductDelivery/{id}")
    Call<CustomerDeliveryDetailsResponse> getCustomerDelivery(@Path(value = "id", encoded = true) Long id);

    /**
     * Cancel is a GET with the id unescaped in the path. A null id throws.
     */
    @GET("customerProductDelivery/cancel/{id}")
    Call<BaseApproveResponse> cancelCustomerDelivery(@Path(value = "id", encoded = true) Long id);

    @POST("customerProductDelivery/approve")
    Call<BaseApproveResponse> approveCustomerDelivery(@Body CustomerDeliveryChallanDTO customerDeliveryChallan);

    @POST("customerProductDelivery/advice")
    Call<CustomerDeliveryAdviceResponse> getCustomerDeliveryAdviceSerial(@Body CustomerDeliveryChallanDTO customerDeliveryChallan);

    @POST("customerProductDelivery/add")
    Call<BaseAddResponse> addCustomerDeliverySerial(@Body CustomerDeliveryChallanDTO customerDeliveryChallan);
}
