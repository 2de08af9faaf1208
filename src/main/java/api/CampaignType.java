package api;

import com.dalveno.generic.dto.DrabeNorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DrabeNorDetailsResponse;
import com.dalveno.generic.response.DrabeNorListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Dealer payment (DrabeNor) endpoints.
 */
public interface CampaignType {

    @POST("drabeNor/list")
    Call<DrabeNorListResponse> getDrabeNorList(@Body SearchCriteriaDTO searchCriteriaDTO);

    @GET("drabeNor/{id}")
    Call<DrabeNorDetailsResponse> getDrabeNorDetails(@Path(value = "id", encoded = true) Long drabeNorId);

    @POST("drabeNor/add")
    Call<BaseAddResponse> addDrabeNor(@Body DrabeNorDTO drabeNorDTO);

    @POST("drabeNor/approve")
    Call<BaseAddResponse> approveDrabeNor(@Body DrabeNorDTO drabeNorDTO);
}
