package api;

import com.dalveno.generic.dto.microservice.NewIncomeRequestDto;
import com.dalveno.generic.response.IncomeListResponse;
import com.dalveno.generic.response.IncomeListTotalResponse;
import com.dalveno.generic.response.NewIncomeAddResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Service incomes, through the f-sales service. Page 0 with 0 records per page asks for every
 * income of the period at once.
 */
public interface IncomeService {

    @GET("f-sales/api/service-income/list")
    Call<IncomeListResponse> getIncomeList(@Query("pageNumber") Long pageNumber,
                                           @Query("recordsPerPage") Long recordsPerPage,
                                           @Query("targetId") Long targetId,
                                           @Query("fromDate") String fromDate,
                                           @Query("toDate") String toDate);

    @GET("f-sales/api/service-income/total")
    Call<IncomeListTotalResponse> getIncomeTotal(@Query("pageNumber") Long pageNumber,
                                                 @Query("recordsPerPage") Long recordsPerPage,
                                                 @Query("targetId") Long targetId,
                                                 @Query("fromDate") String fromDate,
                                                 @Query("toDate") String toDate);

    @POST("f-sales/api/service-income/add")
    Call<NewIncomeAddResponse> createIncome(@Body NewIncomeRequestDto request);
}
