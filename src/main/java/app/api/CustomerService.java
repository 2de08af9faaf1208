package app.api;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.microservice.CustomerListFilterDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CustomerListResponseData;
import com.dalveno.generic.response.GenericMicroserviceResponse;
import com.dalveno.generic.response.RetailerBalanceResponse;
import com.dalveno.generic.response.ZeroInvoicedCustomerListResponse;
import com.dalveno.generic.response.ZeroSalesCustomerInfoResponseData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Customers (retailers). The customer paths answer under /fmcgws/, the f-party and f-sales paths
 * under the root address.
 */
public interface CustomerService {

    @POST("customer/add")
    Call<BaseAddResponse> addCustomer(@Body CustomerDTO customer);

    @POST("customer/edit")
    Call<BaseAddResponse> editCustomer(@Body CustomerDTO customer);

    @GET("customer/{id}")
    Call<GenericMicroserviceResponse<CustomerDTO>> getCustomerDetails(@Path(value = "id", encoded = true) Long id);

    /**
     * One page of the user's customers in the given approval status, like the site list of
     * f-party/api/project/sync-to-app.
     */
    @GET("f-party/api/retailer/sync-to-app")
    Call<GenericMicroserviceResponse<CustomerListResponseData>> syncCustomersToApp(@Query("pageNumber") Integer pageNumber,
                                                                                   @Query("recordsPerPage") Integer recordsPerPage,
                                                                                   @Query("approveFilter") String approveFilter);

    @GET("f-party/api/retailer/balance")
    Call<RetailerBalanceResponse> getRetailerBalance(@Query("retailerId") Long retailerId);

    @POST("f-sales/api/retailer-report/zero-sales")
    Call<GenericMicroserviceResponse<ZeroSalesCustomerInfoResponseData>> getZeroSalesCustomers(@Body CustomerListFilterDto filter);

    @POST("f-sales/api/retailer-report/zero-invoiced")
    Call<ZeroInvoicedCustomerListResponse> getZeroInvoicedCustomers(@Body CustomerListFilterDto filter);
}
