package app.api;

import com.dalveno.generic.dto.CustomerPaymentDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CustomerPaymentDetailsResponse;
import com.dalveno.generic.response.CustomerPaymentTotalOfDayResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CustomerPaymentApi {

    @GET("customerPayment/{id}")
    Call<CustomerPaymentDetailsResponse> getDetails(@Path(value = "id", encoded = true) Long id);

    @POST("customerPayment/edit")
    Call<BaseAddResponse> editCustomerPayment(@Body CustomerPaymentDTO customerPayment);

    /**
     * Same query shape as fenroBex/orderTotalOfDay; null values are left out.
     */
    @GET("customerPayment/paymentTotalOfDay")
    Call<CustomerPaymentTotalOfDayResponse> getTotalOfDay(@Query("Date") String date,
                                                          @Query("MarketIdList") List<Long> marketIdList);
}
