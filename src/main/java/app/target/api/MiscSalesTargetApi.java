/*
 * Retrofit declarations for miscellaneous sales targets: one general list and four breakdowns by
 * product type, brand, line and group. All five are POST calls that take a SearchCriteriaDTO body,
 * and each returns its own response class.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MiscSalesTargetListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductBrandListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductGroupListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductLineListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductTypeListResponse;

import retrofit2.http.POST;
import retrofit2.http.Body;

import retrofit2.Call;

public interface MiscSalesTargetApi {

    @POST("miscSalesTarget/list")
    Call<MiscSalesTargetListResponse> getMiscSalesTargets(@Body SearchCriteriaDTO criteria);

    /**
     * The four breakdown calls differ only in path and response class, so one criteria object can
     * be sent to each of them.
     */
    @POST("miscSalesTarget/productTypeSalesTargetList")
    Call<MiscSalesTargetProductTypeListResponse> getProductTypeSalesTargets(
            @Body SearchCriteriaDTO criteria);

    @POST("miscSalesTarget/productBrandSalesTargetList")
    Call<MiscSalesTargetProductBrandListResponse> getProductBrandSalesTargets(
            @Body SearchCriteriaDTO criteria);

    @POST("miscSalesTarget/productLineSalesTargetList")
    Call<MiscSalesTargetProductLineListResponse> getProductLineSalesTargets(
            @Body SearchCriteriaDTO criteria);

    @POST("miscSalesTarget/productGroupSalesTargetList")
    Call<MiscSalesTargetProductGroupListResponse> getProductGroupSalesTargets(
            @Body SearchCriteriaDTO criteria);
}
