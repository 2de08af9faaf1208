/*
 * Fetches active campaigns, optionally for one product, and hands a non-empty list to a listener.
 * Two flags set through chained setters pick one of four CampaignApi endpoints, and execute builds
 * the criteria, shows progress and enqueues the call. The callback sends either the body or the
 * error body, parsed with Jackson, through handleCampaignList, which checks it and then reports
 * the list, shows a no-data dialog or shows an error dialog. A 401 reply refreshes the token
 * instead of giving a result.
 */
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
import app.common.ResultListener;
import task.TaskResult;
import task.TokenRefresher;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

public class CampaignListTask extends BaseTask {

    /**
     * Built from the hash of the class name, so it is the same on every run and lets a shared
     * listener tell this task's TaskResult apart from those of other tasks.
     */
    public static Integer requestCode = CampaignListTask.class.getName().hashCode();
    private boolean paged;
    private boolean summaryOnly;
    /**
     * Copied into the criteria as it is, so a task that never calls setProductId sends a null
     * product id.
     */
    private Long productId;

    public CampaignListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Only a non-empty list reaches the listener. An empty list shows the success-titled no-data
     * dialog, and every error shows the error dialog, with no callback in either case. The catch
     * also covers an exception thrown by the listener's onResult.
     */
    private void handleCampaignList(CampaignListResponse campaignListResponse) {
        try {
            checkResponse(campaignListResponse);
            CampaignListResponseData data = campaignListResponse.getData();
            if (data == null) {
                throw new ValidationException("Data");
            }
            List<CampaignDTO> content = data.getContent();
            if (content == null) {
                throw new ValidationException("Campaign List");
            }
            if (content.size() == 0) {
                showDialog(R.string.dialog_title_success, R.string.common_no_data);
            } else {
                if (listener != null) {
                    listener.onResult(new TaskResult(content, requestCode));
                }
            }
        } catch (Exception e) {
            showDialog(R.string.dialog_title_error,  e.getMessage());
        }
    }

    /**
     * Each setter returns this so calls can be chained: new CampaignListTask(c,
     * l).setPaged(true).setSummaryOnly(false).execute() ends up calling
     * listRetailerToDealerCampaigns.
     */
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
    public void execute() {
        Retrofit client = ApiClientFactory.createDefaultApiService(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Only active campaigns are ever requested. No setter changes this.
        searchCriteria.setActive(true);
        searchCriteria.setProductId(this.productId);

        CampaignApi service = client.create(CampaignApi.class);
        Call<CampaignListResponse> apiCall = null;

        // Four cases: paged with summaryOnly gives listDealerCampaigns, paged alone gives
        // listRetailerToDealerCampaigns, summaryOnly alone gives listDistributorCampaigns, and
        // neither gives listCustomerCampaigns.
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

        apiCall.enqueue(new Callback<CampaignListResponse>() {
            @Override
            public void onResponse(Call<CampaignListResponse> call, Response<CampaignListResponse> apiResponse) {
                // Progress is hidden before any branch, so it is gone on every path, the 401 one
                // included.
                CampaignListTask.super.hideProgress();
                try {
                    // After a 401 the response is not handled and the listener gets nothing. The
                    // user is told the token was refreshed and the task has to be run again.
                    if (apiResponse.code() == 401) {
                        TokenRefresher.refresh(context, true);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else if (apiResponse.isSuccessful() || apiResponse.body() != null) {
                        // A successful reply with no body passes null here, and that ends in the
                        // catch inside handleCampaignList with an error dialog.
                        handleCampaignList(apiResponse.body());
                    } else {
                        // The error body is parsed into the same response type, so a failed reply
                        // goes through the same checks and dialogs as a successful one.
                        String responseStr = apiResponse.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        CampaignListResponse campaignListResponse = mapper.readValue(responseStr, CampaignListResponse.class);
                        handleCampaignList(campaignListResponse);
                    }
                } catch (Exception e) {
                    // Parse failures are printed and shown in the error dialog. The listener is not
                    // called.
                    e.printStackTrace();
                    showDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CampaignListResponse> call, Throwable t) {
                // A transport failure shows the throwable's message, and the listener is not
                // called.
                hideProgress();
                showDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
