package app.api;

import com.dalveno.generic.response.ProductBrandListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProductBrandService {

    /**
     * Page 0 with 0 records per page asks for every brand at once.
     */
    @GET("f-sales/api/product-brand/list")
    Call<ProductBrandListResponse> getList(@Query("pageNumber") Integer pageNumber,
                                           @Query("recordsPerPage") Integer recordsPerPage);
}
