package app.api;

import com.dalveno.generic.response.ProductTypeListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProductTypeApi {

    /**
     * Page 0 with 0 records per page asks for every type at once.
     */
    @GET("productType/list")
    Call<ProductTypeListResponse> getList(@Query("PageNumber") Long pageNumber,
                                          @Query("RecordsPerPage") Long recordsPerPage);
}
