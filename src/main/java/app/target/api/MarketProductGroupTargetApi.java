/*
 * Retrofit declarations for market product-group target achievement, with one POST per order level
 * (dealer, secondary and primary). Each call sends a SearchCriteriaDTO as the request body and
 * returns the same list response type, so callers can switch levels by choosing the method.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductGroupTargetListResponse;

import retrofit2.http.POST;
import retrofit2.http.Body;

import retrofit2.Call;

public interface MarketProductGroupTargetApi {

    @POST("v2/marketProductGroupTarget/dealerTargetAchievement")
    Call<MarketProductGroupTargetListResponse> getDealerTeltaFen(
            @Body SearchCriteriaDTO criteria);

    @POST("v2/marketProductGroupTarget/secondaryTargetAchievement")
    Call<MarketProductGroupTargetListResponse> getSecondaryTeltaFen(
            @Body SearchCriteriaDTO criteria);

    @POST("v2/marketProductGroupTarget/primaryTargetAchievement")
    Call<MarketProductGroupTargetListResponse> getPrimaryTeltaFen(
            @Body SearchCriteriaDTO criteria);
}
