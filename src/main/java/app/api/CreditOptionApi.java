/*
 * Declares one Retrofit call that posts search criteria as the body and returns the matching
 * credit options.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CreditOptionListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CreditOptionApi {
    @POST("creditOption/list")
    Call<CreditOptionListResponse> listCreditOptions(@Body SearchCriteriaDTO criteria);
}
