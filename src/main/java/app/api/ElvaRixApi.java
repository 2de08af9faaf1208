/*
 * Retrofit calls for elvaRix records: a search-criteria list, a fetch by id, add, an invoice
 * product summary list, and cancel and approve. Cancel and approve post the same
 * ApproveDisapproveDTO and return the same BaseApproveResponse, so only the path tells them apart.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ElvaRixDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.ElvaRixDetailsResponse;
import com.dalveno.generic.response.ElvaRixListResponse;
import com.dalveno.generic.response.InvoiceProductSummaryListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ElvaRixApi {

    @POST("elvaRix/list")
    Call<ElvaRixListResponse> listDealerInvoices(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The id is inserted unencoded, so 15 gives elvaRix/15. A null id throws before sending.
     */
    @GET("elvaRix/{id}")
    Call<ElvaRixDetailsResponse> getElvaRixDetails(@Path(value = "id", encoded = true) Long id);

    @POST("elvaRix/add")
    Call<BaseAddResponse> addElvaRix(@Body ElvaRixDTO elvaRix);

    @POST("elvaRix/productSummary")
    Call<InvoiceProductSummaryListResponse> getInvoiceProductSummaries(@Body SearchCriteriaDTO searchCriteria);

    /**
     * Unlike DealerDeliveryApi, cancellation here is a POST with a body rather than a GET with the
     * id in the path.
     */
    @POST("elvaRix/cancel")
    Call<BaseApproveResponse> cancelElvaRix(@Body ApproveDisapproveDTO approveDisapprove);

    @POST("elvaRix/approve")
    Call<BaseApproveResponse> approveElvaRix(@Body ApproveDisapproveDTO approveDisapprove);
}
