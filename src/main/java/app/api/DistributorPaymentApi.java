/*
 * Declares the Retrofit calls for distributor payments: list by criteria, fetch by id, approve
 * with a deposit account, add, and edit. Add and edit take the same DTO and return the same add
 * response, and only their paths differ. Approval uses its own DTO type.
 */
package app.api;

import com.dalveno.generic.dto.DistributorPaymentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.microservice.DistributorPaymentApproveWithDepositAccountDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DistributorPaymentDetailsResponse;
import com.dalveno.generic.response.DistributorPaymentListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DistributorPaymentApi {

    @POST("distributorPayment/list")
    Call<DistributorPaymentListResponse> listDistributorPayments(@Body SearchCriteriaDTO searchCriteriaDTO);

    /**
     * The payment id is inserted into the path without encoding, and a null id makes Retrofit
     * throw when it builds the request.
     */
    @GET("distributorPayment/{id}")
    Call<DistributorPaymentDetailsResponse> getDistributorPayment(@Path(value = "id", encoded = true) Long distributorPaymentId);

    @POST("distributorPayment/approveWithDepositAccount")
    Call<BaseApproveResponse> approveDistributorPaymentWithDepositAccount(@Body DistributorPaymentApproveWithDepositAccountDto approveWithDepositAccountDto);

    @POST("distributorPayment/add")
    Call<BaseAddResponse> addDistributorPayment(@Body DistributorPaymentDTO distributorPaymentDTO);

    @POST("distributorPayment/edit")
    Call<BaseAddResponse> editDistributorPayment(@Body DistributorPaymentDTO distributorPaymentDTO);
}
