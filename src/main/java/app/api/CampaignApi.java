/*
 * Declares four Retrofit list calls, one for each campaign kind, that take the same search
 * criteria body and return the same response type.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CampaignListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CampaignApi {

    /**
     * Only the path tells these four calls apart, so the caller picks the campaign kind by
     * choosing the method, not through the criteria.
     */
    @POST("retailerToDealerCampaign/list")
    Call<CampaignListResponse> listRetailerToDealerCampaigns(@Body SearchCriteriaDTO criteria);

    @POST("dealerCampaign/list")
    Call<CampaignListResponse> listDealerCampaigns(@Body SearchCriteriaDTO criteria);

    @POST("customerCampaign/list")
    Call<CampaignListResponse> listCustomerCampaigns(@Body SearchCriteriaDTO criteria);

    @POST("distributorCampaign/list")
    Call<CampaignListResponse> listDistributorCampaigns(@Body SearchCriteriaDTO criteria);
}
