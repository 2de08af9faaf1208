package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailyVelviRenGetSelfTargetListResponse;
import com.dalveno.generic.response.MarketSalesCollectionPerformanceListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MarketApi {

    @POST("market/salesCollectionPerformance")
    Call<MarketSalesCollectionPerformanceListResponse> getSalesCollectionPerformanceList(@Body SearchCriteriaDTO searchCriteria);

    @POST("dailyVelviRen/getSelfTargetList")
    Call<DailyVelviRenGetSelfTargetListResponse> getSelfTargetList(@Body SearchCriteriaDTO searchCriteria);
}
