package service;

import com.dalveno.generic.dto.BulkApprovalDTO;
import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.ExpenseClaimListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExpenseClaimService {

    @POST("expenseClaim/list")
    Call<ExpenseClaimListResponse> getExpenseClaimList(@Body SearchCriteriaDTO searchCriteria);

    @POST("expenseClaim/add")
    Call<BaseAddResponse> addExpenseClaim(@Body ExpenseClaimDTO expenseClaim);

    @POST("expenseClaim/edit")
    Call<BaseAddResponse> updateExpenseClaim(@Body ExpenseClaimDTO expenseClaim);

    /**
     * Approves or disapproves several claims at once, as visit/bulkApprove does for visits.
     */
    @POST("expenseClaim/bulkApprove")
    Call<BaseApproveResponse> bulkApprove(@Body BulkApprovalDTO bulkApproval);
}
