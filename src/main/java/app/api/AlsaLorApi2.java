package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AlsaLorProductSummaryListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AlsaLorApi2 {

    /**
     * Posts search criteria and gets product summaries back, paralleling
     * dealerOrder/productSummary.
     */
    @POST("alsaLor/productSummary")
    Call<AlsaLorProductSummaryListResponse> getAlsaLorProductSummaries(@Body SearchCriteriaDTO searchCriteria);
}
