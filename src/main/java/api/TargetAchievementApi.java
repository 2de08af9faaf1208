package api;

import com.dalveno.generic.dto.MarketProductBrandTeltaFenRequest;
import com.dalveno.generic.dto.TotalMarketWiseTeltaFenRequest;
import com.dalveno.generic.dto.microservice.MarketWiseTeltaFenReportOfProductRequest;
import com.dalveno.generic.response.MarketProductBrandTeltaFenResponse;
import com.dalveno.generic.response.MarketProductTeltaFenResponse;
import com.dalveno.generic.response.MarketWiseTeltaFenResponse;
import com.dalveno.generic.response.TotalMarketWiseTeltaFenResponse;
import com.dalveno.generic.response.VelviRenAchievementFieldListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Target achievement reports of markets, through the f-sales service.
 */
public interface TargetAchievementApi {

    /**
     * The fields a market target achievement report shows.
     */
    @GET("f-sales/api/target-achievement/fields")
    Call<VelviRenAchievementFieldListResponse> getFields();

    /**
     * Month runs from 1 to 12. Null filters are left out of the query.
     */
    @GET("f-sales/api/target-achievement/market-product")
    Call<MarketProductTeltaFenResponse> getProductTeltaFen(@Query("marketId") Long marketId,
                                                           @Query("month") int month,
                                                           @Query("year") int year,
                                                           @Query("marketFilterId") Long marketFilterId,
                                                           @Query("productFilterId") Long productFilterId);

    @POST("f-sales/api/target-achievement/market-product-brand")
    Call<MarketProductBrandTeltaFenResponse> getBrandTeltaFen(@Body MarketProductBrandTeltaFenRequest request);

    @POST("f-sales/api/target-achievement/market-wise")
    Call<MarketWiseTeltaFenResponse> getMarketWiseTeltaFen(@Body MarketWiseTeltaFenReportOfProductRequest request);

    @POST("f-sales/api/target-achievement/total-market-wise")
    Call<TotalMarketWiseTeltaFenResponse> getTotalMarketWiseTeltaFen(@Body TotalMarketWiseTeltaFenRequest request);
}
