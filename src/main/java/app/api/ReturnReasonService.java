package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ReturnReasonListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReturnReasonService {

    @POST("returnReason/list")
    Call<ReturnReasonListResponse> listAll(@Body SearchCriteriaDTO searchCriteria);

    @POST("returnReason/listActive")
    Call<ReturnReasonListResponse> listActive(@Body SearchCriteriaDTO searchCriteria);
}
