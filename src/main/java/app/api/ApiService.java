package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.ZaltaRoApproveDisapproveDTO;
import com.dalveno.generic.dto.microservice.PjpTourRequest;
import com.dalveno.generic.dto.microservice.UpdateRoutePlanForOneDateRequestDto;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.CurrentRouteWithRetailerCountResponse;
import com.dalveno.generic.response.DeleteSingleZaltaRoResponse;
import com.dalveno.generic.response.PjpDateWiseZaltaRoDetailsResponse;
import com.dalveno.generic.response.PjpZaltaRoDetailsResponse;
import com.dalveno.generic.response.PlannedRetailerCountResponse;
import com.dalveno.generic.response.RoutePlanMonthlyDetailsResponse;
import com.dalveno.generic.response.UpdateRoutePlanForForOneDateResponse;
import com.dalveno.generic.response.ZaltaRoListByUserAndDateResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Tour plans and route plans. The zaltaRo paths answer under /fmcgws/, the f-sales paths under
 * the root address.
 */
public interface ApiService {

    @POST("zaltaRo/listByUserAndDate")
    Call<ZaltaRoListByUserAndDateResponse> getTourPlansByUserAndDate(@Body SearchCriteriaDTO searchCriteria);

    @POST("zaltaRo/approve")
    Call<BaseApproveResponse> approveZaltaRo(@Body ZaltaRoApproveDisapproveDTO approveDisapprove);

    /**
     * Same query shape as fenroBex/orderTotalOfDay: each market id becomes its own MarketIdList
     * parameter, and null values are left out.
     */
    @GET("zaltaRo/plannedRetailerCount")
    Call<PlannedRetailerCountResponse> getPlannedRetailerCount(@Query("Date") String date,
                                                               @Query("MarketIdList") List<Long> marketIdList);

    @POST("f-sales/api/pjp-tour/add")
    Call<BaseMicroServiceAddResponse> addZaltaRo(@Body PjpTourRequest pjpTour);

    /**
     * The plan of one month: year and month (1 to 12) go in the query.
     */
    @GET("f-sales/api/pjp-tour/{id}")
    Call<PjpZaltaRoDetailsResponse> getZaltaRoDetails(@Path(value = "id", encoded = true) Long id,
                                                      @Query("year") int year,
                                                      @Query("month") int month);

    @GET("f-sales/api/pjp-tour/date-wise/{id}")
    Call<PjpDateWiseZaltaRoDetailsResponse> getDateWiseZaltaRo(@Path(value = "id", encoded = true) Long id,
                                                               @Query("date") String date);

    @DELETE("f-sales/api/pjp-tour/delete-single/{id}")
    Call<DeleteSingleZaltaRoResponse> deleteZaltaRo(@Path(value = "id", encoded = true) Long id);

    @GET("f-sales/api/secondary-route-plan/my-current-route")
    Call<CurrentRouteWithRetailerCountResponse> getCurrentRoute();

    @GET("f-sales/api/secondary-route-plan/monthly")
    Call<RoutePlanMonthlyDetailsResponse> getMonthlyRoutePlanDetails(@Query("marketId") Long marketId,
                                                                     @Query("year") int year,
                                                                     @Query("month") int month);

    @POST("f-sales/api/secondary-route-plan/update")
    Call<UpdateRoutePlanForForOneDateResponse> updateRoutePlanForOneDate(@Body UpdateRoutePlanForOneDateRequestDto request);
}
