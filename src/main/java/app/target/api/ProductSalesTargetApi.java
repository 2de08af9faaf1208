/*
 * Retrofit declaration that fetches the product sales target list by POSTing a SearchCriteriaDTO
 * as the request body.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductSalesTargetListResponse;

import retrofit2.http.POST;
import retrofit2.http.Body;

import retrofit2.Call;

public interface ProductSalesTargetApi {

    @POST("productSalesTarget/list")
    Call<ProductSalesTargetListResponse> getProductSalesTargets(
            @Body SearchCriteriaDTO criteria);
}
