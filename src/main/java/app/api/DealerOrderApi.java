/*
 * Calls covering a dealer order: list, fetch by id, preview, add, edit, approve and close, plus a
 * product summary list. Preview and add post the same DealerOrderDTO. Preview answers with the
 * same details response as getDealerOrderDetails, while add returns only an add result.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DealerOrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DealerOrderDetailsResponse;
import com.dalveno.generic.response.DealerOrderListResponse;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.OrderProductSummaryListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DealerOrderApi {

    @POST("dealerOrder/list")
    Call<DealerOrderListResponse> listDealerOrders(@Body SearchCriteriaDTO searchCriteria);

    @GET("dealerOrder/{id}")
    Call<DealerOrderDetailsResponse> getDealerOrderDetails(@Path(value = "id", encoded = true) Long id);

    @POST("dealerOrder/approve")
    Call<OrderApproveResponse> approveDealerOrder(@Body ApproveDisapproveDTO approveDisapprove);

    @POST("dealerOrder/productSummary")
    Call<OrderProductSummaryListResponse> getOrderProductSummaries(@Body SearchCriteriaDTO searchCriteria);

    /**
     * Closing is a GET with the id in the path, so 12 gives dealerOrder/close/12. The result is an
     * add-style response, not an approve one.
     */
    @GET("dealerOrder/close/{id}")
    Call<BaseAddResponse> closeDealerOrder(@Path(value = "id", encoded = true) Long id);

    @POST("dealerOrder/edit")
    Call<BaseAddResponse> editDealerOrder(@Body DealerOrderDTO dealerOrder);

    @POST("dealerOrder/preview")
    Call<DealerOrderDetailsResponse> previewDealerOrder(@Body DealerOrderDTO dealerOrder);

    @POST("dealerOrder/add")
    Call<BaseAddResponse> addDealerOrder(@Body DealerOrderDTO dealerOrder);
}
