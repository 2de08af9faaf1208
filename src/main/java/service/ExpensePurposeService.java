package service;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpensePurposeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExpensePurposeService {

    @POST("expensePurpose/list")
    Call<ExpensePurposeListResponse> getExpensePurposeList(@Body SearchCriteriaDTO searchCriteria);
}
