package app.api;

import com.dalveno.generic.dto.OrderVsDeliveryByBrandRequest;
import com.dalveno.generic.dto.OrderVsDeliveryBySkuRequest;
import com.dalveno.generic.dto.OrderVsDeliveryByUserRequest;
import com.dalveno.generic.response.OrderVsDeliveryByBrandResponse;
import com.dalveno.generic.response.OrderVsDeliveryBySkuResponse;
import com.dalveno.generic.response.OrderVsDeliveryByUserResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Order against delivery reports, through the f-sales service.
 */
public interface OrderVsDeliveryApi {

    @POST("f-sales/api/order-vs-delivery-report/by-brand")
    Call<OrderVsDeliveryByBrandResponse> getByBrand(@Body OrderVsDeliveryByBrandRequest request);

    @POST("f-sales/api/order-vs-delivery-report/by-sku")
    Call<OrderVsDeliveryBySkuResponse> getBySku(@Body OrderVsDeliveryBySkuRequest request);

    @POST("f-sales/api/order-vs-delivery-report/by-user")
    Call<OrderVsDeliveryByUserResponse> getByUser(@Body OrderVsDeliveryByUserRequest request);
}
