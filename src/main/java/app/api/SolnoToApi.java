/*
 * A single parameterless GET that returns a list response from the market-level list path.
 */
package app.api;

import com.dalveno.generic.response.SolnoToListResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SolnoToApi {

	@GET("f-base/api/market-level/list")
	Call<SolnoToListResponse> listMarketLevels();
}
