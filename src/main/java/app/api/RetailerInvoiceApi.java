package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.RetailerToElvaRixDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.InvoiceProductSummaryListResponse;
import com.dalveno.generic.response.RetailerToElvaRixDetailsResponse;
import com.dalveno.generic.response.RetailerToElvaRixListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Invoices of dealers to retailers, with the same endpoints as elvaRix.
 */
public interface RetailerInvoiceApi {

    @POST("retailerToElvaRix/list")
    Call<RetailerToElvaRixListResponse> listInvoices(@Body SearchCriteriaDTO searchCriteria);

    @GET("retailerToElvaRix/{id}")
    Call<RetailerToElvaRixDetailsResponse> getInvoice(@Path(value = "id", encoded = true) Long id);

    @POST("retailerToElvaRix/add")
    Call<BaseAddResponse> createInvoice(@Body RetailerToElvaRixDTO invoice);

    @POST("retailerToElvaRix/approve")
    Call<BaseApproveResponse> approveInvoice(@Body ApproveDisapproveDTO approveDisapprove);

    @POST("retailerToElvaRix/productSummary")
    Call<InvoiceProductSummaryListResponse> getInvoiceProductSummaries(@Body SearchCriteriaDTO searchCriteria);
}
