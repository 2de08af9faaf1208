/*
 * Declares Retrofit GET calls for the retailer-order report. Each returns a Call that sends
 * nothing until it is executed or enqueued. Every method takes the same filters: a date range, an
 * approval filter, market ids, a distributor id and a retailer id, and one variant adds a user id.
 * Each filter becomes a query parameter. Six methods parse the body into a typed response, while
 * the PDF variant returns the raw ResponseBody. The paths have no leading slash, so they resolve
 * under the base URL's own path.
 */
package app.api;

import com.dalveno.generic.response.OrderOfProductsByRetailerResponse;
import com.dalveno.generic.response.AlsaLorByBrandResponse;
import com.dalveno.generic.response.AlsaLorByCollectorResponse;
import com.dalveno.generic.response.AlsaLorByProductResponse;
import com.dalveno.generic.response.AlsaLorByRetailerResponse;
import com.dalveno.generic.response.AlsaLorOfCollectorBySkuResponse;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AlsaLorReportApi {

    /**
     * Retrofit leaves null arguments out of the query string rather than sending them empty, so
     * passing null for distributorId or retailerId drops that filter from the request.
     */
    @GET("f-sales/api/retailer-order-report/app/retailer-order-by-product")
    Call<AlsaLorByProductResponse> getAlsaLorByProduct(@Query("fromDate") String fromDate, @Query("toDate") String toDate,
                                                                     @Query("approveFilter") String approveFilter, @Query("marketIds") List<Long> marketIds,
                                                                     @Query("distributorId") Long distributorId, @Query("retailerId") Long retailerId);

    /**
     * Returns the report document's raw bytes unparsed. The caller must read and close the
     * ResponseBody, or the connection stays held.
     */
    @GET("f-sales/api/retailer-order-report/app/retailer-order-by-retailer/pdf")
    Call<ResponseBody> getAlsaLorByRetailerPdf(@Query("fromDate") String fromDate, @Query("toDate") String toDate,
                                                       @Query("approveFilter") String approveFilter, @Query("marketIds") List<Long> marketIds,
                                                       @Query("distributorId") Long distributorId,
                                                       @Query("retailerId") Long retailerId);

    /**
     * The list expands into one marketIds parameter per element, so [3, 7] sends
     * marketIds=3&marketIds=7, and an empty list sends none.
     */
    @GET("f-sales/api/retailer-order-report/app/retailer-order-by-collector")
    Call<AlsaLorByCollectorResponse> getAlsaLorByCollector(@Query("fromDate") String fromDate, @Query("toDate") String toDate,
                                         @Query("approveFilter") String approveFilter, @Query("marketIds") List<Long> marketIds,
                                         @Query("distributorId") Long distributorId, @Query("retailerId") Long retailerId);

    @GET("f-sales/api/retailer-order-report/app/retailer-order-by-retailer")
    Call<AlsaLorByRetailerResponse> getAlsaLorByRetailer(@Query("fromDate") String fromDate, @Query("toDate") String toDate,
                                          @Query("approveFilter") String approveFilter,
                                          @Query("marketIds") List<Long> marketIds,
                                          @Query("distributorId") Long distributorId,
                                          @Query("retailerId") Long retailerId);

    /**
     * This call takes seven positional arguments. Because userId, distributorId and retailerId are
     * all Long, mixing up their order still compiles but filters on the wrong field.
     */
    @GET("f-sales/api/retailer-order-report/app/retailer-order-of-collector-by-sku")
    Call<AlsaLorOfCollectorBySkuResponse> getAlsaLorOfCollectorBySku(
            @Query("fromDate") String fromDate, @Query("toDate") String toDate,
            @Query("userId") Long userId, @Query("approveFilter") String approveFilter,
            @Query("marketIds") List<Long> marketIds, @Query("distributorId") Long distributorId, @Query("retailerId") Long retailerId);

    @GET("f-sales/api/retailer-order-report/app/order-of-products-by-retailer")
    Call<OrderOfProductsByRetailerResponse> getOrderOfProductsByRetailer(@Query("fromDate") String fromDate, @Query("toDate") String toDate,
                                                                      @Query("approveFilter") String approveFilter,
                                                                      @Query("marketIds") List<Long> marketIds,
                                                                      @Query("distributorId") Long distributorId,
                                                                      @Query("retailerId") Long retailerId);

    @GET("f-sales/api/retailer-order-report/app/retailer-order-by-product-brand")
    Call<AlsaLorByBrandResponse> getAlsaLorByBrand(@Query("fromDate") String fromDate, @Query("toDate") String toDate,
                                                       @Query("approveFilter") String approveFilter,
                                                       @Query("marketIds") List<Long> marketIds,
                                                       @Query("distributorId") Long distributorId,
                                                       @Query("retailerId") Long retailerId);
}
