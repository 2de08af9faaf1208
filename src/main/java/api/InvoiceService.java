package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.microservice.InvoiceAddRequestDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.CustomerInvoiceDetailsResponse;
import com.dalveno.generic.response.CustomerInvoiceListResponse;
import com.dalveno.generic.response.CustomerInvoicePreviewResponse;
import com.dalveno.generic.response.InvoiceTotalOfDayResponse;
import com.dalveno.generic.response.fmcgCustomerInvoiceListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Customer invoices. The customerInvoice paths answer under /fmcgws/, the f-sales paths under the
 * root address.
 */
public interface InvoiceService {

    @POST("customerInvoice/list")
    Call<CustomerInvoiceListResponse> getCustomerInvoices(@Body SearchCriteriaDTO searchCriteria);

    /**
     * Only the id of the invoice is read from the answer.
     */
    @GET("customerInvoice/{id}")
    Call<BaseAddResponse> getInvoice(@Path(value = "id", encoded = true) Long id);

    /**
     * Same query shape as fenroBex/orderTotalOfDay; null values are left out.
     */
    @GET("customerInvoice/invoiceTotalOfDay")
    Call<InvoiceTotalOfDayResponse> getTotalOfDay(@Query("Date") String date,
                                                  @Query("MarketIdList") List<Long> marketIdList);

    /**
     * Null values are left out of the query.
     */
    @GET("f-sales/api/invoice/list")
    Call<fmcgCustomerInvoiceListResponse> getInvoiceList(@Query("fromDate") String fromDate,
                                                         @Query("toDate") String toDate,
                                                         @Query("retailerId") Long retailerId,
                                                         @Query("userId") Long userId);

    @GET("f-sales/api/invoice/{id}")
    Call<CustomerInvoiceDetailsResponse> getInvoiceDetails(@Path(value = "id", encoded = true) Long id);

    @POST("f-sales/api/invoice/preview")
    Call<CustomerInvoicePreviewResponse> previewInvoice(@Body InvoiceAddRequestDto request);

    @POST("f-sales/api/invoice/add")
    Call<BaseMicroServiceAddResponse> addInvoice(@Body InvoiceAddRequestDto request);
}
