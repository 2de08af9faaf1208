/*
 * Declares one Retrofit call that posts search criteria as the body and returns the matching
 * payment purposes.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentPurposeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PaymentPurposeApi {

    @POST("paymentPurpose/list")
    Call<PaymentPurposeListResponse> listPaymentPurposes(@Body SearchCriteriaDTO searchCriteriaDTO);
}
