/*
 * Retrofit declaration that fetches sales targets by POSTing a SearchCriteriaDTO as the request
 * body.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SalesTargetListResponse;

import retrofit2.http.POST;
import retrofit2.http.Body;

import retrofit2.Call;

public interface SalesTargetApi {

    @POST("salesTarget/list")
    Call<SalesTargetListResponse> getSalesTargets(@Body SearchCriteriaDTO criteria);
}
