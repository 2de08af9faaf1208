package app.api;

import com.dalveno.generic.response.ProductLineListResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ProductLineApi {

    @GET("f-sales/api/product-line/get-all-active")
    Call<ProductLineListResponse> getProductLines();
}
