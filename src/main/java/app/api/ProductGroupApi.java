package app.api;

import com.dalveno.generic.response.ProductGroupListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProductGroupApi {

    /**
     * Page 0 with 0 records per page asks for every group at once.
     */
    @GET("f-sales/api/product-group/list")
    Call<ProductGroupListResponse> getProductGroups(@Query("pageNumber") Long pageNumber,
                                                    @Query("recordsPerPage") Long recordsPerPage);
}
