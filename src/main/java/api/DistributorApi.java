package api;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DistributorBalanceResponse;
import com.dalveno.generic.response.DistributorDetailsResponse;
import com.dalveno.generic.response.DistributorListResponse;
import com.dalveno.generic.response.DistributorSyncToAppListResponse;
import com.dalveno.generic.response.DistributorTransactionListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Distributors. The distributor and distributorTransaction paths answer under /fmcgws/, the
 * f-party paths under the root address.
 */
public interface DistributorApi {

    @GET("distributor/{id}")
    Call<DistributorDetailsResponse> getDistributorDetails(@Path(value = "id", encoded = true) Long id);

    @POST("distributor/list")
    Call<DistributorListResponse> listDistributors(@Body SearchCriteriaDTO searchCriteria);

    @POST("distributorTransaction/list")
    Call<DistributorTransactionListResponse> listTransactions(@Body SearchCriteriaDTO searchCriteria);

    @GET("f-party/api/distributor/balance")
    Call<DistributorBalanceResponse> getBalance(@Query("distributorId") Long distributorId);

    /**
     * Page 0 with 0 records per page asks for every distributor of the user at once.
     */
    @GET("f-party/api/distributor/sync-to-app")
    Call<DistributorSyncToAppListResponse> syncToApp(@Query("pageNumber") Integer pageNumber,
                                                     @Query("recordsPerPage") Integer recordsPerPage);

    /**
     * Stores the location and shop image sent with the distributor.
     */
    @POST("distributor/updateLocationAndImage")
    Call<BaseAddResponse> updateLocationAndImage(@Body DistributorDTO distributor);
}
