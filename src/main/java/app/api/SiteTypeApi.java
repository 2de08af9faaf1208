/*
 * Declares one GET call, with no parameters, that returns the active site types.
 */
package app.api;

import com.dalveno.generic.response.SiteTypeListResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SiteTypeApi {
    @GET("f-party/api/project-type/get-all-active")
    Call<SiteTypeListResponse> listActiveSiteTypes();
}
