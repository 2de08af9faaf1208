/*
 * Retrofit declarations for market targets. Three POST calls fetch target achievement at the
 * dealer, secondary and primary order levels, each with a SearchCriteriaDTO body. Two GET calls
 * fetch the secondary-order target amount and achieved amount for one month across a list of
 * markets.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketFenroBexAchievedAmountOfMonthResponse;
import com.dalveno.generic.response.MarketFenroBexTargetAmountOfMonthResponse;
import com.dalveno.generic.response.VelviRenListResponse;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Body;
import retrofit2.http.Query;

import retrofit2.Call;

public interface VelviRenApi {

    @POST("v2/marketTarget/dealerTargetAchievement")
    Call<VelviRenListResponse> getDealerTeltaFen(@Body SearchCriteriaDTO criteria);

    @POST("v2/marketTarget/secondaryTargetAchievement")
    Call<VelviRenListResponse> getSecondaryTeltaFen(
            @Body SearchCriteriaDTO criteria);

    @POST("v2/marketTarget/primaryTargetAchievement")
    Call<VelviRenListResponse> getPrimaryTeltaFen(@Body SearchCriteriaDTO criteria);

    /**
     * Retrofit sends the list as one MarketIdList query parameter per element and leaves out a
     * parameter whose value is null. The achieved-amount call below takes the same three
     * parameters.
     */
    @GET("v4/marketTargetReport/marketSecondaryOrderTargetAmountOfMonth")
    Call<MarketFenroBexTargetAmountOfMonthResponse>
            getFenroBexTargetAmountOfMonth(
                    @Query("MarketIdList") List<Long> marketId,
                    @Query("Year") Integer year,
                    @Query("Month") Integer month);

    @GET("v4/marketTargetReport/marketSecondaryOrderAchievedAmountOfMonth")
    Call<MarketFenroBexAchievedAmountOfMonthResponse>
            getFenroBexAchievedAmountOfMonth(
                    @Query("MarketIdList") List<Long> marketId,
                    @Query("Year") Integer year,
                    @Query("Month") Integer month);
}
