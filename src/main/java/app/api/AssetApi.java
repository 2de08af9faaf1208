package app.api;

import com.dalveno.generic.response.AssetListResponse;
import com.dalveno.generic.response.CustomerAssetInfoListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AssetApi {

    /**
     * The assets of one customer asset record in the given status.
     */
    @GET("f-sales/api/asset/list")
    Call<AssetListResponse> listAssets(@Query("status") String status,
                                       @Query("customerAssetId") long customerAssetId);

    @GET("f-sales/api/customer-asset/list")
    Call<CustomerAssetInfoListResponse> listCustomerAssetInfo();
}
