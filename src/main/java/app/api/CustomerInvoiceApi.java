package app.api;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CustomerInvoiceResponse;
import com.dalveno.generic.response.InvoiceProductSummaryListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerInvoiceApi {

    @GET("customerInvoice/{id}")
    Call<CustomerInvoiceResponse> getInvoiceDetails(@Path(value = "id", encoded = true) Long id);

    @POST("customerInvoice/add")
    Call<BaseAddResponse> addInvoice(@Body CustomerInvoiceDTO customerInvoice);

    @POST("customerInvoice/productSummary")
    Call<InvoiceProductSummaryListResponse> getInvoiceProductSummary(@Body SearchCriteriaDTO searchCriteria);
}
