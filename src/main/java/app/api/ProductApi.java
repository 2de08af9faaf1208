package app.api;

import com.dalveno.generic.response.ProductDetailsResponse;
import com.dalveno.generic.response.ProductListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * product/{id} answers under /fmcgws/; the product list for the app comes page by page from the
 * f-sales service, like the site list from f-party.
 */
public interface ProductApi {

    @GET("product/{id}")
    Call<ProductDetailsResponse> getProductDetails(@Path(value = "id", encoded = true) Long id);

    @GET("f-sales/api/product/sync-to-app")
    Call<ProductListResponse> getProductList(@Query("pageNumber") Integer pageNumber,
                                             @Query("recordsPerPage") Integer recordsPerPage);
}
