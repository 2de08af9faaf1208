/*
 * Declares the Retrofit calls for customer engagements: list by criteria, fetch by id, approve,
 * add, and two summary lookups. The visited retailer count sits under the engagement path rather
 * than under customerEngagement.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerEngagementListResponse;
import com.dalveno.generic.response.EngagementDetailsResponse;
import com.dalveno.generic.response.VisitedCustomerIdListResponse;
import com.dalveno.generic.response.VisitedRetailerCountResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CustomerEngagementApi {

    @POST("customerEngagement/list")
    Call<CustomerEngagementListResponse> listCustomerEngagements(@Body SearchCriteriaDTO searchCriteriaDTO);

    @GET("customerEngagement/{id}")
    Call<EngagementDetailsResponse> getEngagement(@Path(value = "id", encoded = true) Long engagementId);

    @POST("customerEngagement/approve")
    Call<BaseApproveResponse> approveCustomerEngagement(@Body ApproveDisapproveDTO approveDisapproveDTO);

    @POST("customerEngagement/add")
    Call<BaseAddResponse> addCustomerEngagement(@Body EngagementDTO engagementDTO);

    /**
     * Retrofit repeats MarketIdList once for each list element, so [3, 7] gives
     * MarketIdList=3&MarketIdList=7. A null date or a null list drops that parameter.
     */
    @GET("engagement/visitedRetailerCount")
    Call<VisitedRetailerCountResponse> getVisitedRetailerCount(@Query("Date") String date,
                                                               @Query("MarketIdList") List<Long> marketIdList);

    /**
     * This method takes no arguments, so Retrofit sends the POST with an empty body.
     */
    @POST("customerEngagement/customerIdList")
    Call<VisitedCustomerIdListResponse> listVisitedCustomerIds();
}
