package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Searches the distributors, for example those of a market.
 */
public interface TargetAchievementViewModel {

    @POST("distributor/list")
    Call<DistributorListResponse> getDistributorList(@Body SearchCriteriaDTO searchCriteria);
}
