package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DistributorEngagementListResponse;
import com.dalveno.generic.response.EngagementDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Visits to distributors, with the same endpoints as customerEngagement and projectEngagement.
 */
public interface DistributorVisitApi {

    @POST("distributorEngagement/list")
    Call<DistributorEngagementListResponse> getList(@Body SearchCriteriaDTO searchCriteria);

    @GET("distributorEngagement/{id}")
    Call<EngagementDetailsResponse> getDetails(@Path(value = "id", encoded = true) Long id);

    @POST("distributorEngagement/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approveDisapprove);

    @POST("distributorEngagement/add")
    Call<BaseAddResponse> add(@Body EngagementDTO engagement);
}
