/*
 * Retrofit calls for dealer deliveries: a list by search criteria, fetching or cancelling one
 * delivery by id, and sending a challan body to advise, approve or add. The same
 * DealerDeliveryChallanDTO serves all three POST actions, so only the path decides what the server
 * does with it.
 */
package app.api;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DealerDeliveryAdviceResponse;
import com.dalveno.generic.response.DealerDeliveryDetailsResponse;
import com.dalveno.generic.response.DealerDeliveryListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DealerDeliveryApi {

    @POST("dealerDelivery/list")
    Call<DealerDeliveryListResponse> listDealerDeliveries(@Body SearchCriteriaDTO searchCriteria);

    @GET("dealerDelivery/{id}")
    Call<DealerDeliveryDetailsResponse> getDealerDeliveryDetails(@Path(value = "id", encoded = true) Long id);

    /**
     * Cancellation is a GET with the id in the path, so 8 gives dealerDelivery/cancel/8. A null id
     * throws when the request is built.
     */
    @GET("dealerDelivery/cancel/{id}")
    Call<BaseApproveResponse> cancelDealerDelivery(@Path(value = "id", encoded = true) Long id);

    @POST("dealerDelivery/advice")
    Call<DealerDeliveryAdviceResponse> adviseDealerDelivery(@Body DealerDeliveryChallanDTO dealerDeliveryChallan);

    @POST("dealerDelivery/approve")
    Call<BaseApproveResponse> approveDealerDelivery(@Body DealerDeliveryChallanDTO dealerDeliveryChallan);

    @POST("dealerDelivery/add")
    Call<BaseAddResponse> addDealerDelivery(@Body DealerDeliveryChallanDTO dealerDeliveryChallan);
}
