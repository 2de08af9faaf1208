/*
 * Declares the Retrofit calls for FenroBex records: list, fetch, approve, close, add, edit,
 * re-order, preview, status reset, product summary, and daily totals and counts filtered by date
 * and markets. Preview, add, edit and reOrder all take FenroBexDTO. Close, like fetch, is a GET
 * that carries the id in the path.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.OrderAndDeliveryBySerialAddResponse;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.OrderProductSummaryListResponse;
import com.dalveno.generic.response.OrderTotalOfDayResponse;
import com.dalveno.generic.response.OrderedRetailerCountResponse;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.generic.response.FenroBexListResponse;
import com.dalveno.generic.response.FenroBexResetResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FenroBexApi {

    @POST("fenroBex/list")
    Call<FenroBexListResponse> listSecondaryOrders(@Body SearchCriteriaDTO criteria);

    @GET("fenroBex/{id}")
    Call<FenroBexDetailsResponse> getFenroBex(@Path(value = "id", encoded = true) Long id);

    @POST("fenroBex/approve")
    Call<OrderApproveResponse> approveFenroBex(@Body ApproveDisapproveDTO approveDisapproveDTO);

    @POST("fenroBex/productSummary")
    Call<OrderProductSummaryListResponse> getFenroBexProductSummary(@Body SearchCriteriaDTO criteria);

    @GET("fenroBex/close/{id}")
    Call<BaseAddResponse> closeFenroBex(@Path(value = "id", encoded = true) Long id);

    @POST("fenroBex/add")
    Call<BaseAddResponse> addFenroBex(@Body FenroBexDTO fenroBexDTO);

    @POST("fenroBex/edit")
    Call<BaseAddResponse> editFenroBex(@Body FenroBexDTO fenroBexDTO);

    /**
     * Date and MarketIdList are query parameters. Retrofit repeats MarketIdList for each element,
     * so [2, 5] yields MarketIdList=2&MarketIdList=5, and it drops either parameter when the value
     * is null.
     */
    @GET("fenroBex/orderTotalOfDay")
    Call<OrderTotalOfDayResponse> getOrderTotalOfDay(@Query("Date") String date,
                                                     @Query("MarketIdList") List<Long> marketIdList);

    @POST("fenroBex/preview")
    Call<FenroBexDetailsResponse> previewFenroBex(@Body FenroBexDTO fenroBexDTO);


    /**
     * This call takes the same date and market filters as the day total above, so one pair of
     * values can drive both calls.
     */
    @GET("fenroBex/orderedRetailerCount")
    Call<OrderedRetailerCountResponse> getOrderedRetailerCount(@Query("Date") String date,
                                                               @Query("MarketIdList") List<Long> marketIdList);

    /**
     * Resets the status of whatever the criteria select and returns a dedicated reset response,
     * not an add response.
     */
    @POST("fenroBex/reset-status")
    Call<FenroBexResetResponse> resetFenroBexStatus(@Body SearchCriteriaDTO criteria);

    @POST("fenroBex/reOrder")
    Call<BaseAddResponse> reOrderFenroBex(@Body FenroBexDTO fenroBexDTO);

    /**
     * This shares FenroBexDTO with the add call below, so one object can be previewed and
     * then submitted.
     */
    @POST("fenroBex/orderAndDeliveryBySerialPreview")
    Call<FenroBexDetailsResponse> previewOrderAndDeliveryBySerial(@Body FenroBexDTO fenroBexDTO);

    /**
     * Returns its own add response type, which is distinct from the BaseAddResponse of the plain
     * add call.
     */
    @POST("fenroBex/orderAndDeliveryBySerial")
    Call<OrderAndDeliveryBySerialAddResponse> addOrderAndDeliveryBySerial(@Body FenroBexDTO fenroBexDTO);
}
