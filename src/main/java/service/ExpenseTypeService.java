package service;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExpenseTypeService {

    @POST("expenseType/list")
    Call<ExpenseTypeListResponse> getExpenseTypeList(@Body SearchCriteriaDTO searchCriteria);
}
