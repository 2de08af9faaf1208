/*
 * Retrofit declarations for market product target achievement at the dealer, secondary and primary
 * order levels. Each is a POST with a SearchCriteriaDTO body that returns the same list response
 * type, so the level is chosen only by the method called.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductTargetListResponse;

import retrofit2.http.POST;
import retrofit2.http.Body;

import retrofit2.Call;

public interface MarketProductTargetApi {

    @POST("v2/marketProductTarget/dealerTargetAchievement")
    Call<MarketProductTargetListResponse> getDealerTeltaFen(
            @Body SearchCriteriaDTO criteria);

    @POST("v2/marketProductTarget/secondaryTargetAchievement")
    Call<MarketProductTargetListResponse> getSecondaryTeltaFen(
            @Body SearchCriteriaDTO criteria);

    @POST("v2/marketProductTarget/primaryTargetAchievement")
    Call<MarketProductTargetListResponse> getPrimaryTeltaFen(
            @Body SearchCriteriaDTO criteria);
}
