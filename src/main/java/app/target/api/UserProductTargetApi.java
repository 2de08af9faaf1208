/*
 * Retrofit declaration that fetches user product targets by POSTing a SearchCriteriaDTO as the
 * request body.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserProductTargetListResponse;

import retrofit2.http.POST;
import retrofit2.http.Body;

import retrofit2.Call;

public interface UserProductTargetApi {

    @POST("userProductTarget/list")
    Call<UserProductTargetListResponse> getUserProductTargets(@Body SearchCriteriaDTO criteria);
}
