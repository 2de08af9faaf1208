package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitTypeDTO;
import com.dalveno.generic.response.GenericMicroserviceResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VisitTypeApi {

    @POST("visitType/list")
    Call<GenericMicroserviceResponse<List<VisitTypeDTO>>> listVisitTypes(@Body SearchCriteriaDTO searchCriteria);
}
