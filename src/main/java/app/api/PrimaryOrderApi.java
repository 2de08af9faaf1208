package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.OrderProductSummaryListResponse;
import com.dalveno.generic.response.PrimaryOrderDetailsResponse;
import com.dalveno.generic.response.PrimaryOrderListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PrimaryOrderApi {

    @POST("primaryOrder/list")
    Call<PrimaryOrderListResponse> getList(@Body SearchCriteriaDTO searchCriteria);

    @GET("primaryOrder/{id}")
    Call<PrimaryOrderDetailsResponse> getDetails(@Path(value = "id", encoded = true) Long id);

    /**
     * Posts the order itself and gets the server's copy of it back, as the details read does.
     */
    @POST("primaryOrder/preview")
    Call<PrimaryOrderDetailsResponse> getDetailsByOrder(@Body PrimaryOrderDTO primaryOrder);

    @POST("primaryOrder/add")
    Call<BaseAddResponse> add(@Body PrimaryOrderDTO primaryOrder);

    @POST("primaryOrder/approve")
    Call<OrderApproveResponse> approveDisapprove(@Body ApproveDisapproveDTO approveDisapprove);

    /**
     * Delete is a GET with the id unescaped in the path. A null id throws.
     */
    @GET("primaryOrder/delete/{id}")
    Call<BaseAddResponse> delete(@Path(value = "id", encoded = true) Long id);

    @POST("primaryOrder/productSummary")
    Call<OrderProductSummaryListResponse> getOrderProductSummaries(@Body SearchCriteriaDTO searchCriteria);

    /**
     * A return of an order is its own record, posted with the order it returns.
     */
    @POST("primaryOrderReturn/add")
    Call<BaseAddResponse> addReturn(@Body PrimaryOrderDTO primaryOrder);
}
