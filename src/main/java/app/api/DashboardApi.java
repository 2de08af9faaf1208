/*
 * Dashboard figures come from two kinds of call. Most POST the same SearchCriteriaDTO body to
 * dashBoard paths, each returning its own response type. Two GET calls under the f-sales report
 * path take only a date query. No state is held here, and each method builds an independent Call,
 * so several figures can be requested at once.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AttendanceCountResponse;
import com.dalveno.generic.response.CustomerOrderInvoicePaymentResponse;
import com.dalveno.generic.response.CustomerVisitSummaryResponse;
import com.dalveno.generic.response.DayWiseCustomerOrderResponse;
import com.dalveno.generic.response.DistributorOrderInvoicePaymentResponse;
import com.dalveno.generic.response.DistributorVisitSummaryResponse;
import com.dalveno.generic.response.NewCustomerCountResponse;
import com.dalveno.generic.response.NewDistributorCountResponse;
import com.dalveno.generic.response.AlsaLorReportAppSummaryOfTeamResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DashboardApi {

    @POST("dashBoard/newDistributorCount")
    Call<NewDistributorCountResponse> getNewDistributorCount(@Body SearchCriteriaDTO searchCriteria);

    @POST("dashBoard/customerVisitSummary")
    Call<CustomerVisitSummaryResponse> getCustomerVisitSummary(@Body SearchCriteriaDTO searchCriteria);

    @POST("dashBoard/distributorOrderInvoicePayment")
    Call<DistributorOrderInvoicePaymentResponse> getDistributorOrderInvoicePayment(@Body SearchCriteriaDTO searchCriteria);

    @POST("dashBoard/distributorVisitSummary")
    Call<DistributorVisitSummaryResponse> getDistributorVisitSummary(@Body SearchCriteriaDTO searchCriteria);

    @POST("dashBoard/customerOrder")
    Call<DayWiseCustomerOrderResponse> getDayWiseCustomerOrder(@Body SearchCriteriaDTO searchCriteria);

    @POST("dashBoard/attendanceCount")
    Call<AttendanceCountResponse> getAttendanceCount(@Body SearchCriteriaDTO searchCriteria);

    /**
     * Shares its response type with getAlsaLorSummaryOfTeam and differs only in path. A null date
     * leaves the parameter out of the URL.
     */
    @GET("f-sales/api/retailer-order-report/app/summary-of-team-with-visit")
    Call<AlsaLorReportAppSummaryOfTeamResponse> getAlsaLorSummaryOfTeamWithVisit(@Query("date") String date);

    @POST("dashBoard/newCustomerCount")
    Call<NewCustomerCountResponse> getNewCustomerCount(@Body SearchCriteriaDTO searchCriteria);

    @POST("dashBoard/customerOrderInvoicePayment")
    Call<CustomerOrderInvoicePaymentResponse> getCustomerOrderInvoicePayment(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The date string is sent unchanged, since this interface does no formatting.
     */
    @GET("f-sales/api/retailer-order-report/app/summary-of-team")
    Call<AlsaLorReportAppSummaryOfTeamResponse> getAlsaLorSummaryOfTeam(@Query("date") String date);
}
