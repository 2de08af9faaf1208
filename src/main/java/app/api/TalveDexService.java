package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TalveDexListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TalveDexService {

    @POST("talveDex/list")
    Call<TalveDexListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
