/*
 * Three KPI calls on three different path roots. The first is a POST with a UserKpiRequestDto
 * body. The second is a GET with no parameters on the market-level path. The third is a POST of
 * search criteria for monthly per-person figures.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.microservice.UserKpiRequestDto;
import com.dalveno.generic.response.PersonWiseMonthlyKpiResponse;
import com.dalveno.generic.response.SrSolnoToResponse;
import com.dalveno.generic.response.UserVisitOrderInvoiceKpiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface KpiApi {

    @POST("f-sales/api/plan-visit-order-invoice-kpi/get-user-kpi/for-app")
    Call<UserVisitOrderInvoiceKpiResponse> getUserVisitOrderInvoiceKpi(@Body UserKpiRequestDto dto);

    @GET("f-base/api/market-level/get-sr-market-level")
    Call<SrSolnoToResponse> getSrSolnoTo();

    @POST("kpi/personWiseMonthlyKpi")
    Call<PersonWiseMonthlyKpiResponse> getPersonWiseMonthlyKpi(@Body SearchCriteriaDTO searchCriteria);
}
