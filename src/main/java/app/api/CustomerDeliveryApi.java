/*
 * Declares the Retrofit calls for customer deliveries: a list driven by criteria, a fetch and a
 * cancel by numeric id, and three POSTs that share one challan DTO for advice, add and approve.
 * Each method only builds a Call, and nothing is sent until the caller executes or enqueues it.
 */
package app.api;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerDeliveryAdviceResponse;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponse;
import com.dalveno.generic.response.CustomerDeliveryListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerDeliveryApi {

    @POST("customerDelivery/list")
    Call<CustomerDeliveryListResponse> listCustomerDeliveries(@Body SearchCriteriaDTO searchCriteriaDTO);

    /**
     * The id is placed into the path without URL encoding, and a null id makes Retrofit throw when
     * the request is built.
     */
    @GET("customerDelivery/{id}")
    Call<CustomerDeliveryDetailsResponse> getCustomerDelivery(@Path(value = "id", encoded = true) Long id);

    @GET("customerDelivery/cancel/{id}")
    Call<BaseApproveResponse> cancelCustomerDelivery(@Path(value = "id", encoded = true) Long id);

    @POST("customerDelivery/approve")
    Call<BaseApproveResponse> approveCustomerDelivery(@Body CustomerDeliveryChallanDTO customerDeliveryChallanDTO);

    @POST("customerDelivery/advice")
    Call<CustomerDeliveryAdviceResponse> getCustomerDeliveryAdvice(@Body CustomerDeliveryChallanDTO customerDeliveryChallanDTO);

    @POST("customerDelivery/add")
    Call<BaseAddResponse> addCustomerDelivery(@Body CustomerDeliveryChallanDTO customerDeliveryChallanDTO);
}
