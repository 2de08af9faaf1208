package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TransportModeDTO;
import com.dalveno.generic.response.GenericMicroserviceResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TransportModeApi {

    @POST("transportMode/list")
    Call<GenericMicroserviceResponse<List<TransportModeDTO>>> listTransportModes(@Body SearchCriteriaDTO searchCriteria);
}
