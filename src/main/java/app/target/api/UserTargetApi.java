/*
 * Retrofit declaration that fetches user targets by POSTing a SearchCriteriaDTO as the request
 * body.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserTargetListResponse;

import retrofit2.http.POST;
import retrofit2.http.Body;

import retrofit2.Call;

public interface UserTargetApi {

    @POST("userTarget/list")
    Call<UserTargetListResponse> getUserTargets(@Body SearchCriteriaDTO criteria);
}
