/*
 * Declares the Retrofit calls for distributor returns: list, fetch by id, approve through the
 * shared approve/disapprove DTO, add, and refund. Add and refund post the same DTO, and both
 * report their result through the same multiple-add response type.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.DistributorReturnDetailsResponse;
import com.dalveno.generic.response.DistributorReturnListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DistributorReturnApi {

    @POST("distributorReturn/list")
    Call<DistributorReturnListResponse> listDistributorReturns(@Body SearchCriteriaDTO searchCriteriaDTO);

    @GET("distributorReturn/{id}")
    Call<DistributorReturnDetailsResponse> getDistributorReturn(@Path(value = "id", encoded = true) Long id);

    @POST("distributorReturn/approve")
    Call<BaseApproveResponse> approveDistributorReturn(@Body ApproveDisapproveDTO approveDisapproveDTO);

    /**
     * Add and refund accept the same DTO type, so only the method the caller chooses decides which
     * path receives it.
     */
    @POST("distributorReturn/add")
    Call<BaseMultipleAddResponse> addDistributorReturn(@Body DistributorReturnDTO distributorReturnDTO);

    @POST("distributorReturn/refund")
    Call<BaseMultipleAddResponse> refundDistributorReturn(@Body DistributorReturnDTO distributorReturnDTO);
}
