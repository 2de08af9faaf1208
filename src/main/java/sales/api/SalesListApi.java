/*
 * Declares the Retrofit endpoints for sales views, each POSTing a SearchCriteriaDTO as the request
 * body. The three distributor endpoints return DistributorSalesListResponse and the four market
 * endpoints return MarketSalesListResponse. Paths are relative and resolve against the base URL of
 * the Retrofit instance that creates this interface.
 */
package sales.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorSalesListResponse;
import com.dalveno.generic.response.MarketSalesListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SalesListApi {

  @POST("target/sales/distributor/view")
  public Call<DistributorSalesListResponse> getDistributorSales(
      @Body SearchCriteriaDTO searchCriteriaDTO);

  @POST("target/sales/productLine/distributor/view")
  public Call<DistributorSalesListResponse> getDistributorSalesByProductLine(
      @Body SearchCriteriaDTO searchCriteriaDTO);

  @POST("target/sales/product/distributor/view")
  public Call<DistributorSalesListResponse> getDistributorSalesByProduct(
      @Body SearchCriteriaDTO searchCriteriaDTO);

  @POST("target/sales/market/view")
  public Call<MarketSalesListResponse> getMarketSales(@Body SearchCriteriaDTO searchCriteriaDTO);

  @POST("target/sales/productLine/market/view")
  public Call<MarketSalesListResponse> getMarketSalesByProductLine(
      @Body SearchCriteriaDTO searchCriteriaDTO);

  @POST("target/sales/product/market/view")
  public Call<MarketSalesListResponse> getMarketSalesByProduct(
      @Body SearchCriteriaDTO searchCriteriaDTO);

  /**
   * Unlike the other market endpoints, this path adds a further segment after view, yet it returns
   * the same MarketSalesListResponse type.
   */
  @POST("target/sales/market/view/aggMarketProductLine")
  public Call<MarketSalesListResponse> getMarketSalesAggByProductLine(
      @Body SearchCriteriaDTO searchCriteriaDTO);
}
