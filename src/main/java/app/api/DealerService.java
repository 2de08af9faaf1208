package app.api;

import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DealerDetailsResponse;
import com.dalveno.generic.response.DealerListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DealerService {

    @POST("dealer/list")
    Call<DealerListResponse> getDealerList(@Body SearchCriteriaDTO searchCriteria);

    @GET("dealer/{id}")
    Call<DealerDetailsResponse> getDealerDetails(@Path(value = "id", encoded = true) Long id);

    /**
     * Create and save post the same DTO; save carries the id of the dealer it changes.
     */
    @POST("dealer/add")
    Call<BaseAddResponse> createDealer(@Body DealerDTO dealer);

    @POST("dealer/edit")
    Call<BaseAddResponse> saveDealer(@Body DealerDTO dealer);
}
