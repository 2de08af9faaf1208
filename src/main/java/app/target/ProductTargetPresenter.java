/*
 * Fetches one month's market product targets through the dealer endpoint of
 * MarketProductTargetApi. The caller sets a SolnoToDateModel filter and then calls execute, which
 * builds the search criteria, shows progress, queues the Retrofit call and reports back through
 * the ResultListener. When a listener is set, each completed call ends in one TaskResult tagged
 * with requestId: the content list on success, or an EmptyResult on any error or failure.
 */
package app.target;

import android.content.Context;

import app.common.ApiClientFactory;

import app.dalveno.criteria.SolnoToDateModel;

import app.target.api.MarketProductTargetApi;

import com.dalveno.generic.dto.MarketProductTeltaFenDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductTargetListResponse;
import com.dalveno.generic.response.MarketProductTargetListResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.Call;
import retrofit2.Response;

import exception.ValidationException;

public class ProductTargetPresenter extends BaseTask {

    /**
     * Hash of the class name, used to tag results so a shared listener can tell which task
     * answered.
     */
    public static Integer requestId = ProductTargetPresenter.class.getName().hashCode();
    private SolnoToDateModel filter;

    public ProductTargetPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleResponse(MarketProductTargetListResponse response) {
        try {
            checkResponse(response);
            MarketProductTargetListResponseData data = response.getData();
            // A missing data object or content list is raised as a ValidationException, so it
            // takes the same error path as a failed response check.
            if (data == null) throw new ValidationException(name, "Data");
            List<MarketProductTeltaFenDTO> list = data.getContent();
            if (list == null) throw new ValidationException(name, "List");
            if (listener != null) {
                listener.onResult(new TaskResult(list, requestId));
            }
        } catch (Exception ex) {
            // Any exception, including one from a null body, is shown in a dialog with its
            // message, and the listener still gets an EmptyResult so it can stop waiting.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult( new TaskResult(new EmptyResult(), requestId));
        }
    }

    /**
     * Takes effect only if set before execute; with no filter, the criteria are sent empty.
     */
    public void setFilter(SolnoToDateModel filter) {
        this.filter = filter;
    }

    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        MarketProductTargetApi targetApi = apiClient.create(MarketProductTargetApi.class);
        SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
        if (filter != null) {
            // getDate must be non-null whenever a filter is set.
            criteriaDTO.setYear(filter.getDate().get(Calendar.YEAR));
            // Calendar.MONTH counts from 0, so one is added: a March date gives 2 here and month 3
            // is sent.
            criteriaDTO.setMonth(filter.getDate().get(Calendar.MONTH) + 1);
            if (filter.getSolnoTo() != null) {
                criteriaDTO.setSolnoToId(filter.getSolnoTo().getId());
            }
            if (filter.getMarket() != null) {
                // The single selected market is sent as a one-element list.
                criteriaDTO.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        Call<MarketProductTargetListResponse> call = targetApi.getDealerTeltaFen(criteriaDTO);

        // execute the call
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<MarketProductTargetListResponse>(this.context) {
            // handle success
            @Override
            public void onSuccess(Response<MarketProductTargetListResponse> result) {
                hideProgress();
                MarketProductTargetListResponse response =  result.body();
                handleResponse(response);
            }

            // handle failure
            @Override
            public void onFailure(Throwable t) {
                // A failed call hides the progress and returns an EmptyResult without an error
                // dialog, unlike an error found in a received response.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }
        });
    }
}
