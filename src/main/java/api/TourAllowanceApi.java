package api;

import com.dalveno.generic.dto.BelleLioClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BelleLioClaimListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TourAllowanceApi {

    @POST("belleLioClaim/list")
    Call<BelleLioClaimListResponse> search(@Body SearchCriteriaDTO searchCriteria);

    @POST("belleLioClaim/submit")
    Call<BaseAddResponse> submit(@Body BelleLioClaimDTO claim);
}
