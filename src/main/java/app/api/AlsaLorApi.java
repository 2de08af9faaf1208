package app.api;

import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AlsaLorProductSummaryListResponse;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.OrderProductSummaryListResponse;
import com.dalveno.generic.response.RetailerToDealerOrderDetailsResponse;
import com.dalveno.generic.response.RetailerToDealerOrderListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AlsaLorApi {

    @POST("alsaLor/list")
    Call<RetailerToDealerOrderListResponse> search(@Body SearchCriteriaDTO searchCriteria);

    @GET("alsaLor/{id}")
    Call<RetailerToDealerOrderDetailsResponse> getDetails(@Path(value = "id", encoded = true) Long id);

    @POST("alsaLor/add")
    Call<BaseAddResponse> create(@Body RetailerToDealerOrderDTO order);

    @POST("alsaLor/save")
    Call<BaseAddResponse> save(@Body RetailerToDealerOrderDTO order);

    /**
     * Posts the order itself and gets the server's copy of it back, as the details read does.
     */
    @POST("alsaLor/preview")
    Call<RetailerToDealerOrderDetailsResponse> fetch(@Body RetailerToDealerOrderDTO order);

    @GET("alsaLor/delete/{id}")
    Call<BaseAddResponse> remove(@Path(value = "id", encoded = true) Long id);

    /**
     * Posts search criteria and gets product summaries back, paralleling
     * dealerOrder/productSummary.
     */
    @POST("alsaLor/productSummary")
    Call<AlsaLorProductSummaryListResponse> getAlsaLorProductSummaries(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The same summary read in the shape the dealer, primary and secondary order summaries share.
     */
    @POST("alsaLor/productSummary")
    Call<OrderProductSummaryListResponse> getOrderProductSummaries(@Body SearchCriteriaDTO searchCriteria);
}
