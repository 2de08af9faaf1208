/*
 * Declares the Retrofit calls for sites, which are sent under project paths: add, edit, location
 * update, approve, fetch by id, and a paged sync. Add, edit and location update all post
 * ProjectDTO and return an add response.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.SiteDetailsResponse;
import com.dalveno.generic.response.SiteListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SiteApi {

    @POST("project/updateLocation")
    Call<BaseAddResponse> updateProjectLocation(@Body ProjectDTO projectDTO);

    @GET("project/{id}")
    Call<SiteDetailsResponse> getSite(@Path(value = "id", encoded = true) Long id);

    @POST("project/approve")
    Call<BaseApproveResponse> approveSite(@Body ApproveDisapproveDTO approveDisapproveDTO);

    @POST("project/edit")
    Call<BaseAddResponse> editSite(@Body ProjectDTO projectDTO);

    /**
     * This paged sync sits under the f-party prefix, and any null argument is left out of the
     * query. For example, page 2 with 50 records and no filter sends
     * pageNumber=2&recordsPerPage=50.
     */
    @GET("f-party/api/project/sync-to-app")
    Call<SiteListResponse> syncSitesToApp(@Query("pageNumber") Integer pageNumber,
                                          @Query("recordsPerPage") Integer recordsPerPage,
                                          @Query("approveFilter") String approveFilter);

    @POST("project/add")
    Call<BaseAddResponse> addSite(@Body ProjectDTO projectDTO);
}
