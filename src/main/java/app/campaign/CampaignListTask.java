package app.campaign;

import android.content.Context;

import app.api.CampaignApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CampaignListResponse;
import com.dalveno.generic.response.CampaignListResponseData;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import task.BaseTask;
import task.ResultListener;
import task.TaskResult;
import task.TokenRefresher;

import java.util.List;

import mc.b_2;
import mc.d_2;
import mc.t_2;
import mc.u_2;

import validation.ValidationException;

/**
 * Loads active campaigns, optionally for one product. The paged and summaryOnly flags pick one of
 * four endpoints, and the setters return this so they can be chained before load().
 */
public class CampaignListTask extends BaseTask {

    /**
     * Built from the class name, so every instance reports the same code and listeners can tell
     * this task's results from other tasks' results.
     */
    public static Integer requestCode = CampaignListTask.class.getName().hashCode();
    private boolean paged;
    private boolean summaryOnly;
    private Long productId;

    public CampaignListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Only a non-empty list reaches the listener. An empty list shows a "no data" message instead.
     * A null data or content shows the error dialog. In neither case is the listener called.
     */
    private void handleCampaignList(CampaignListResponse campaignListResponse) {
        try {
            validateResponse(campaignListResponse);
            CampaignListResponseData data = campaignListResponse.getData();
            if (data == null) {
                throw new ValidationException("Data");
            }
            List<CampaignDTO> content = data.getContent();
            if (content == null) {
                throw new ValidationException("Campaign List");
            }
            if (content.size() == 0) {
                showMessage(R.string.dialog_title_success, R.string.common_no_data);
            } else {
                if (listener != null) {
                    listener.onResult(new TaskResult(content, requestCode));
                }
            }
        } catch (Exception e) {
            showError(R.string.dialog_title_error,  e.getMessage());
        }
    }

    public CampaignListTask setPaged(boolean paged) {
        this.paged = paged;
        return this;
    }

    public CampaignListTask setSummaryOnly(boolean summaryOnly) {
        this.summaryOnly = summaryOnly;
        return this;
    }

    public CampaignListTask setProductId(Long productId) {
        this.productId = productId;
        return this;
    }

    @Override
    public void load() {
        u_2 client = ApiClientFactory.createDefaultApiService(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setProductId(this.productId);

        CampaignApi service = client.b(CampaignApi.class);
        b_2<CampaignListResponse> apiCall = null;

        // paged with summaryOnly uses dealer, paged alone uses retailer-to-dealer, summaryOnly
        // alone uses distributor, and neither uses customer.
        if (this.paged) {
            if (this.summaryOnly) {
                apiCall = service.listDealerCampaigns(searchCriteria);
            } else {
                apiCall = service.listRetailerToDealerCampaigns(searchCriteria);
            }
        } else {
            if (this.summaryOnly) {
                apiCall = service.listDistributorCampaigns(searchCriteria);
            } else {
                apiCall = service.listCustomerCampaigns(searchCriteria);
            }
        }

        super.showProgress();
        if (apiCall == null) return;

        apiCall.p(new d_2<CampaignListResponse>() {
            @Override
            public void b(b_2<CampaignListResponse> call, t_2<CampaignListResponse> apiResponse) {
                CampaignListTask.super.hideProgress();
                try {
                    // When b() returns 401 the token is refreshed and a message is shown. The list
                    // is not delivered and the request is not repeated.
                    if (apiResponse.b() == 401) {
                        TokenRefresher.refreshToken(context);
                        showMessage(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else if (apiResponse.e() || apiResponse.a() != null) {
                        handleCampaignList(apiResponse.a());
                    } else {
                        // The raw body is parsed with Jackson into the same response type, so it
                        // goes through the same checks and dialogs as a normal response.
                        String responseStr = apiResponse.d().O();
                        ObjectMapper mapper = new ObjectMapper();
                        CampaignListResponse campaignListResponse = mapper.readValue(responseStr, CampaignListResponse.class);
                        handleCampaignList(campaignListResponse);
                    }
                } catch (Exception e) {
                    // Parse failures are only printed. No dialog is shown and the listener is not
                    // called.
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<CampaignListResponse> call, Throwable t) {
                hideProgress();
                showError(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
