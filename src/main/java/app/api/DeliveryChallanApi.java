package app.api;

import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.RetailerToDealerDeliveryAdviceResponse;
import com.dalveno.generic.response.RetailerToDealerDeliveryDetailsResponse;
import com.dalveno.generic.response.RetailerToDealerDeliveryListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Deliveries from dealers to retailers, with the same endpoints as customerDelivery.
 */
public interface DeliveryChallanApi {

    @POST("retailerToDealerDelivery/list")
    Call<RetailerToDealerDeliveryListResponse> search(@Body SearchCriteriaDTO searchCriteria);

    @GET("retailerToDealerDelivery/{id}")
    Call<RetailerToDealerDeliveryDetailsResponse> getChallanDetails(@Path(value = "id", encoded = true) Long id);

    /**
     * Cancel is a GET with the id unescaped in the path. A null id throws.
     */
    @GET("retailerToDealerDelivery/cancel/{id}")
    Call<BaseApproveResponse> cancel(@Path(value = "id", encoded = true) Long id);

    @POST("retailerToDealerDelivery/approve")
    Call<BaseApproveResponse> approve(@Body RetailerToDealerDeliveryChallanDTO deliveryChallan);

    @POST("retailerToDealerDelivery/advice")
    Call<RetailerToDealerDeliveryAdviceResponse> getChallanAdvice(@Body RetailerToDealerDeliveryChallanDTO deliveryChallan);

    @POST("retailerToDealerDelivery/add")
    Call<BaseAddResponse> addChallan(@Body RetailerToDealerDeliveryChallanDTO deliveryChallan);
}
