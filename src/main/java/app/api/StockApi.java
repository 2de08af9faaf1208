package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SelnoTraTransactionDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CurrentStockOfProductsListResponse;
import com.dalveno.generic.response.DistributorReturnStockListResponse;
import com.dalveno.generic.response.SelnoTraListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StockApi {

    @POST("stock/currentStockOfProducts")
    Call<CurrentStockOfProductsListResponse> getCurrentStockOfProducts(@Body SearchCriteriaDTO searchCriteria);

    @POST("stock/distributorReturnStock")
    Call<DistributorReturnStockListResponse> getDistributorReturnStock(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The same answer as stock/currentStockOfProducts, for the stock of a dealer.
     */
    @POST("dealerStock/currentStockOfProducts")
    Call<CurrentStockOfProductsListResponse> getCurrentStockOfDealerProducts(@Body SearchCriteriaDTO searchCriteria);

    @POST("selnoTra/list")
    Call<SelnoTraListResponse> getSelnoTra(@Body SearchCriteriaDTO searchCriteria);

    @POST("selnoTraTransaction/add")
    Call<BaseAddResponse> addTransaction(@Body SelnoTraTransactionDTO selnoTraTransaction);
}
