/*
 * Requests market product group targets from the primary endpoint of MarketProductGroupTargetApi
 * and passes them to a ResultListener. setFilter supplies an optional year, month, solnoTo and
 * market filter, and execute converts it to a SearchCriteriaDTO. execute then shows progress and
 * registers and enqueues the call. The callbacks hide progress before delivering either the list
 * or an EmptyResult under requestId.
 */
package app.dranolio;

import android.content.Context;

import app.target.api.MarketProductGroupTargetApi;
import app.dalveno.criteria.SolnoToDateModel;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.MarketProductGroupTeltaFenDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductGroupTargetListResponse;
import com.dalveno.generic.response.MarketProductGroupTargetListResponseData;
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

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import exception.ValidationException;

/**
 * Loader class for {@link MarketProductGroupTeltaFenDTO}
 */
public class MarketProductGroupTargetBasicLoader extends BaseTask {
  /**
   * Hash of this class's full name, attached to every TaskResult so the listener can route it.
   */
  public static Integer requestId = MarketProductGroupTargetBasicLoader.class.getName().hashCode();
  /**
   * When null, execute sends criteria with no year, month or ids set.
   */
  private SolnoToDateModel filter;

  public MarketProductGroupTargetBasicLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  // ---------------------------------- handle response ----------------------------------

  private void handleResponse(final MarketProductGroupTargetListResponse response) {
    try {
      // Whatever checkResponse or the null checks below throw is caught here and turned into an
      // error dialog plus an EmptyResult.
      checkResponse(response);
      MarketProductGroupTargetListResponseData data = response.getData();
      if (data == null) throw new ValidationException(name, "Data");
      List<MarketProductGroupTeltaFenDTO> list = data.getContent();
      if (list == null) throw new ValidationException(name, "List");
      if (listener != null) {
        listener.onResult(new TaskResult(list, requestId));
      }
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), requestId));
      }
    }
  }

  /**
   * Call before execute; the value is read only when the criteria are built.
   */
  public void setFilter(SolnoToDateModel filter) {
    this.filter = filter;
  }

  @Override
  public void execute() {
    // create api service
    Retrofit apiService = ApiClientFactory.createApiService(context);
    // criteria
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    if (filter != null) {
      criteria.setYear(filter.getDate().get(Calendar.YEAR)); // Calendar.YEAR -> 1
      // Zero-based Calendar month plus one: a December date gives 11 and sends 12.
      criteria.setMonth(filter.getDate().get(Calendar.MONTH) + 1);
      // SolnoTo and market are optional; each is added only when present.
      if (filter.getSolnoTo() != null) {
        criteria.setSolnoToId(filter.getSolnoTo().getId());
      }

      if (filter.getMarket() != null) {
        criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
      }
    }
    // call
    Call<MarketProductGroupTargetListResponse> call =
        apiService.create(MarketProductGroupTargetApi.class).getPrimaryTeltaFen(criteria);
    // show progress
    showProgress();
    // execute
    addCall(call);
    call.enqueue(
        new ApiCallback<MarketProductGroupTargetListResponse>(context) {
          // Progress is hidden before handling in both callbacks, so it closes on success and
          // failure alike.
          @Override
          public void onSuccess(final Response<MarketProductGroupTargetListResponse> response) {
            // stop progress
            hideProgress();
            // handle response
            handleResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            // stop progress
            hideProgress();
            // empty result
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
          }
        });
  }
}
