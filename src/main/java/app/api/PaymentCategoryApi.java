/*
 * Declares one Retrofit call that sends search criteria as the POST body and returns the matching
 * payment categories.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentCategoryListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PaymentCategoryApi {

    @POST("paymentCategory/list")
    Call<PaymentCategoryListResponse> listPaymentCategories(@Body SearchCriteriaDTO searchCriteriaDTO);
}
