package app.api;

import com.dalveno.generic.dto.BrareZaDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BrareZaDetailsResponse;
import com.dalveno.generic.response.BrareZaListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BrareZaApi {

    @POST("brareZa/list")
    Call<BrareZaListResponse> listProjectDemands(@Body SearchCriteriaDTO searchCriteria);

    @POST("brareZa/edit")
    Call<BaseAddResponse> editBrareZa(@Body BrareZaDTO brareZa);

    @POST("brareZa/add")
    Call<BaseAddResponse> addBrareZa(@Body BrareZaDTO brareZa);

    /**
     * The id goes into the path unencoded as its decimal text, so 42 gives
     * brareZa/project/42. A null id makes Retrofit throw while building the request.
     */
    @GET("brareZa/project/{id}")
    Call<BrareZaDetailsResponse> getBrareZaDetails(@Path(value = "id", encoded = true) Long id);
}
