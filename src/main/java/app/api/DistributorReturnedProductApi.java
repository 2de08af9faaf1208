/*
 * Declares the Retrofit calls for distributor returned products: list, fetch by id, approve, add,
 * and refund. It also declares lookups that search by serial and that fetch serial or product
 * advice from either return stock or main stock. Every lookup takes search criteria as the POST
 * body. Add returns a plain success response and refund returns a multiple-add response, even
 * though both post the same returned product DTO.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ReturnedProductDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.DistributorReturnedProductDetailsResponse;
import com.dalveno.generic.response.ProductAdviceForReturnFromMainStockListResponse;
import com.dalveno.generic.response.ProductAdviceForReturnFromReturnStockListResponse;
import com.dalveno.generic.response.ProductAndSerialListResponse;
import com.dalveno.generic.response.ReturnedProductListResponse;
import com.dalveno.generic.response.SerialAdviceForReturnFromMainStockResponse;
import com.dalveno.generic.response.SerialAdviceForReturnFromReturnStockListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DistributorReturnedProductApi {

    @POST("distributorReturnedProduct/list")
    Call<ReturnedProductListResponse> listDistributorReturnedProducts(@Body SearchCriteriaDTO searchCriteriaDTO);

    @GET("distributorReturnedProduct/{id}")
    Call<DistributorReturnedProductDetailsResponse> getDistributorReturnedProduct(@Path(value = "id", encoded = true) Long distributorReturnedProductId);

    @POST("distributorReturnedProduct/approve")
    Call<BaseApproveResponse> approveDistributorReturnedProduct(@Body ApproveDisapproveDTO approveDisapproveDTO);

    @POST("distributorReturnedProduct/add")
    Call<BaseSuccessResponse> addDistributorReturnedProduct(@Body ReturnedProductDTO returnedProductDTO);

    @POST("distributorReturnedProduct/refund")
    Call<BaseMultipleAddResponse> refundDistributorReturnedProduct(@Body ReturnedProductDTO returnedProductDTO);

    /**
     * The four advice calls form a grid: serial or product, crossed with return stock or main
     * stock. Choose along both axes, because each combination has its own path.
     */
    @POST("distributorReturnedProduct/serialAdviceForReturnFromReturnStock")
    Call<SerialAdviceForReturnFromReturnStockListResponse> listSerialAdviceFromReturnStock(@Body SearchCriteriaDTO criteria);

    @POST("distributorReturnedProduct/productAdviceForReturnFromReturnStock")
    Call<ProductAdviceForReturnFromReturnStockListResponse> listProductAdviceFromReturnStock(@Body SearchCriteriaDTO criteria);

    /**
     * This call searches by serial through the search criteria in the body, not through a path
     * value or a query value.
     */
    @POST("distributorReturnedProduct/findBySerialForDistributorReturn")
    Call<ProductAndSerialListResponse> findProductsBySerial(@Body SearchCriteriaDTO criteria);

    /**
     * This serial advice call for main stock returns a different response type from its
     * return-stock counterpart, so the two results are not interchangeable.
     */
    @POST("distributorReturnedProduct/serialAdviceForReturnFromMainStock")
    Call<SerialAdviceForReturnFromMainStockResponse> listSerialAdviceFromMainStock(@Body SearchCriteriaDTO criteria);

    @POST("distributorReturnedProduct/productAdviceForReturnFromMainStock")
    Call<ProductAdviceForReturnFromMainStockListResponse> listProductAdviceFromMainStock(@Body SearchCriteriaDTO criteria);
}
