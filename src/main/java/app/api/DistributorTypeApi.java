package app.api;

import com.dalveno.generic.response.DistributorTypeListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DistributorTypeApi {

    /**
     * Page 0 with 0 records per page asks for every type at once.
     */
    @GET("f-party/api/distributor-type/list")
    Call<DistributorTypeListResponse> listDistributorTypes(@Query("pageNumber") Integer pageNumber,
                                                           @Query("recordsPerPage") Integer recordsPerPage);
}
