/*
 * Declares the Retrofit calls for GarvoTec records: list, fetch by id, add, product summary, and
 * cancel. Cancel is a POST that carries the shared approve/disapprove DTO. It is not a GET with
 * the id in the path, as the delivery cancels are.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.GarvoTecDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.GarvoTecListResponse;
import com.dalveno.generic.response.GarvoTecResponse;
import com.dalveno.generic.response.InvoiceProductSummaryListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GarvoTecApi {

    @POST("garvoTec/list")
    Call<GarvoTecListResponse> listDistributorInvoices(@Body SearchCriteriaDTO criteria);

    @GET("garvoTec/{id}")
    Call<GarvoTecResponse> getGarvoTec(@Path(value = "id", encoded = true) Long id);

    @POST("garvoTec/add")
    Call<BaseAddResponse> addGarvoTec(@Body GarvoTecDTO garvoTecDTO);

    /**
     * The product summary takes the same search criteria type as the list call, so one criteria
     * object can drive both calls.
     */
    @POST("garvoTec/productSummary")
    Call<InvoiceProductSummaryListResponse> getInvoiceProductSummary(@Body SearchCriteriaDTO criteria);

    @POST("garvoTec/cancel")
    Call<BaseApproveResponse> cancelGarvoTec(@Body ApproveDisapproveDTO approveDisapproveDTO);
}
