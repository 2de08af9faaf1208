/*
 * Builds a search for DrabeNor records from optional CustomerDealerPeriodCriteria, posts it to the
 * list endpoint of CampaignType and hands the response data to the listener. setCriteria must be
 * called before execute for its filters to apply; without criteria only the active flag is sent.
 * The response is accepted only when its data and content are present; otherwise, or when the call
 * fails, the listener gets an EmptyResult.
 */
package drabenor;

import android.content.Context;

import api.CampaignType;
import app.dalveno.criteria.CustomerDealerPeriodCriteria;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DrabeNorListResponse;
import com.dalveno.generic.response.DrabeNorListResponseData;
import com.dalveno.lovello.R;

import util.DateUtils;
import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

/**
 * Task to retrieve DrabeNor list
 */
public class DrabeNorListLoader extends BaseTask {

    public static Integer requestCode = DrabeNorListLoader.class.getName().hashCode();
    /**
     * Read once per execute; changing it afterwards does not affect a request already sent.
     */
    private CustomerDealerPeriodCriteria criteria;

    public DrabeNorListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * calls to the API to get the list of dealer payments
     */
    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // Set whether or not criteria exist, so every search asks for active records only.
        searchCriteriaDTO.setActive(Boolean.TRUE);
        // A local copy keeps the null check and every read below on one reference.
        CustomerDealerPeriodCriteria myCriteria = criteria;
        if (myCriteria != null) {
            if (myCriteria.getDealer() != null) {
                searchCriteriaDTO.setDealerId(myCriteria.getDealer().getId());
            }
            if (myCriteria.getDistributor() != null) {
                searchCriteriaDTO.setDistributorId(myCriteria.getDistributor().getId());
            }
            // The criteria's name is sent as the approve filter, and the start and end dates go
            // out as strings from DateUtils.formatDate.
            searchCriteriaDTO.setApproveFilter(myCriteria.getName());
            searchCriteriaDTO.setFromDate(DateUtils.formatDate(myCriteria.getStartDate()));
            searchCriteriaDTO.setToDate(DateUtils.formatDate(myCriteria.getEndDate()));
            // Only one market can be chosen here, so its id is sent as a one-element list.
            if (myCriteria.getMarket() != null)
                searchCriteriaDTO.setMarketIdList(Collections.singletonList(myCriteria.getMarket().getId()));
        }
        Call<DrabeNorListResponse> apiCall = apiClient.create(CampaignType.class).getDrabeNorList(searchCriteriaDTO);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<DrabeNorListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<DrabeNorListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }
        });
    }

    /**
     * handles the response from DrabeNorResponse
     */
    private void handleListResponse(DrabeNorListResponse response) {
        try {
            checkResponse(response);
            DrabeNorListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            // A null content list is treated as a failure, but an empty list passes and reaches
            // the listener.
            if (data.getContent() == null) throw new ValidationException(name, "Details");
            // The listener receives the response data object, not the response itself.
            if (listener != null) listener.onResult(new TaskResult(data, requestCode));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    public void setCriteria(CustomerDealerPeriodCriteria criteria) {
        this.criteria = criteria;
    }
}
