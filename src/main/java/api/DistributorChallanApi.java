package api;

import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DistributorDeliveryAdviceResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Adding a quantity-based distributor delivery challan and its advice. The serial-based add goes
 * through DistributorDeliveryApi.
 */
public interface DistributorChallanApi {

    @POST("distributorDelivery/advice")
    Call<DistributorDeliveryAdviceResponse> getDistributorChallanAdvice(@Body DistributorDeliveryChallanDTO distributorDeliveryChallan);

    @POST("distributorDelivery/add")
    Call<BaseAddResponse> addDistributorChallan(@Body DistributorDeliveryChallanDTO distributorDeliveryChallan);
}
