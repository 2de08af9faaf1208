/*
 * Retrofit declaration that fetches the ZentaVex list by POSTing a SearchCriteriaDTO as the
 * request body.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ZentaVexListResponse;

import retrofit2.http.POST;
import retrofit2.http.Body;

import retrofit2.Call;

public interface ZentaVexApi {

    @POST("zentaVex/list")
    Call<ZentaVexListResponse> getUserMiscTargets(@Body SearchCriteriaDTO criteria);
}
