package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CustomerTypeService {

    @POST("customerType/list")
    Call<CustomerTypeListResponse> getCustomerTypes(@Body SearchCriteriaDTO searchCriteria);
}
