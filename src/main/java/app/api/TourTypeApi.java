package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TourTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TourTypeApi {

    @POST("tourType/list")
    Call<TourTypeListResponse> getTourTypes(@Body SearchCriteriaDTO searchCriteria);
}
