/*
 * Declares one Retrofit GET call, with no parameters, that returns the bank list.
 */
package app.api;

import com.dalveno.generic.response.BankListResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface BankApi {

    @GET("bank/list")
    Call<BankListResponse> listBanks();
}
