/*
 * A single POST that sends search criteria as the JSON body and returns matching project property
 * values as a list response.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProjectPropertiesValueListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProjectPropertiesValueApi {

    @POST("projectPropertiesValue/list")
    Call<ProjectPropertiesValueListResponse> listProjectPropertiesValues(@Body SearchCriteriaDTO searchCriteria);
}
