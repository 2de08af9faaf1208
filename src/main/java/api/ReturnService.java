package api;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.response.BaseApproveResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReturnService {

    @POST("customerReturn/approve")
    Call<BaseApproveResponse> approveReturn(@Body CustomerReturnDTO customerReturn);
}
