package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitStatusDTO;
import com.dalveno.generic.response.GenericMicroserviceResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VisitStatusApi {

    @POST("visitStatus/list")
    Call<GenericMicroserviceResponse<List<VisitStatusDTO>>> listVisitStatuses(@Body SearchCriteriaDTO searchCriteria);
}
