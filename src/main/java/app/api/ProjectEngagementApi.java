/*
 * Retrofit calls for project engagements: a list by search criteria, details by id, approval, and
 * adding an engagement from an EngagementDTO. The details call returns EngagementDetailsResponse
 * rather than a project-named type.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.EngagementDetailsResponse;
import com.dalveno.generic.response.ProjectEngagementListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Approval posts the shared ApproveDisapproveDTO, the same body VisitApi, DealerOrderApi and
 * ElvaRixApi use.
 */
public interface ProjectEngagementApi {

    @POST("projectEngagement/list")
    Call<ProjectEngagementListResponse> listProjectEngagements(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The id goes into the path unencoded, so 5 gives projectEngagement/5. A null id throws when
     * the request is built.
     */
    @GET("projectEngagement/{id}")
    Call<EngagementDetailsResponse> getEngagementDetails(@Path(value = "id", encoded = true) Long id);

    @POST("projectEngagement/approve")
    Call<BaseApproveResponse> approveProjectEngagement(@Body ApproveDisapproveDTO approveDisapprove);

    @POST("projectEngagement/add")
    Call<BaseAddResponse> addProjectEngagement(@Body EngagementDTO engagement);
}
