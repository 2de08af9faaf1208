package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationBankAccountListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The organisation's bank accounts, searched by distributor, product line and active state.
 */
public interface ItemsChangedListener {

    @POST("organizationBankAccount/list")
    Call<OrganizationBankAccountListResponse> getBankAccountList(@Body SearchCriteriaDTO searchCriteria);
}
