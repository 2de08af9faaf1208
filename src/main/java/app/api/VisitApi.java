/*
 * Visit calls: a list by search criteria, details by id, and two approval routes. One visit is
 * approved through ApproveDisapproveDTO and many through BulkApprovalDTO, and both routes return
 * BaseApproveResponse.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.BulkApprovalDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.VisitDetailsResponse;
import com.dalveno.generic.response.VisitListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VisitApi {

    @POST("visit/list")
    Call<VisitListResponse> listVisits(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The id goes into the path unencoded, so 9 gives visit/9. A null id throws while the request
     * is built.
     */
    @GET("visit/{id}")
    Call<VisitDetailsResponse> getVisitDetails(@Path(value = "id", encoded = true) Long id);

    @POST("visit/approve")
    Call<BaseApproveResponse> approveVisit(@Body ApproveDisapproveDTO approveDisapprove);

    @POST("visit/bulkApprove")
    Call<BaseApproveResponse> bulkApproveVisits(@Body BulkApprovalDTO bulkApproval);
}
