/*
 * Loads the monthly achieved amount total for one market from the server and delivers it as a
 * Double to a ResultListener. The caller stores a MarketDateModel through setCriteria, or the
 * public field, and then calls execute. execute reads the criteria at that moment to build the
 * market list, year and month query values. The asynchronous callback hides progress and hands the
 * body to handleAchievedResponse, which yields either the total or an EmptyResult after an error
 * dialog. Network failures also yield an EmptyResult, and each result is tagged with requestTag.
 */
package app.teltafen;

import android.content.Context;

import app.common.ApiClientFactory;
import app.dalveno.criteria.MarketDateModel;
import app.target.api.VelviRenApi;

import com.dalveno.generic.response.MarketFenroBexAchievedAmountOfMonthResponse;
import com.dalveno.generic.response.MarketFenroBexAchievedAmountOfMonthResponseData;
import com.dalveno.lovello.R;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import util.DialogUtils;

import exception.ValidationException;

public class FenroBexAchievedAmountLoader extends BaseTask {
  public static Integer requestTag = FenroBexAchievedAmountLoader.class.getName().hashCode();
  public MarketDateModel criteria;

  public FenroBexAchievedAmountLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * A missing data wrapper or a null total is rejected; a total of zero is still a valid result.
   */
  private void handleAchievedResponse(MarketFenroBexAchievedAmountOfMonthResponse responseBody) {
    try {
      checkResponse(responseBody);
      MarketFenroBexAchievedAmountOfMonthResponseData listResponseData = responseBody.getData();
      if (listResponseData == null) {
        throw new ValidationException(name, "Data");
      }
      Double target = listResponseData.getTotal();
      if (target == null) {
        throw new ValidationException(name, "List");
      }
      if (listener != null) {
        listener.onResult(new TaskResult(target, requestTag));
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), requestTag));
      }
    }
  }

  /**
   * Sets the market and date used to load the achieved value
   */
  public void setCriteria(MarketDateModel criteria) {
    this.criteria = criteria;
  }

  @Override
  public void execute() {
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    // Each value stays null when the criteria, its market or its date is absent, and the nulls go
    // into the call unchanged.
    Integer year = null;
    Integer month = null;
    List<Long> markets = null;
    if (criteria != null) {
      if (criteria.getMarket() != null)
        markets = Collections.singletonList(criteria.getMarket().getId());
      if (criteria.getDate() != null) {
        // Calendar.MONTH counts from zero, so a date in March gives 2 and the request carries
        // month 3.
        month = criteria.getDate().get(Calendar.MONTH) + 1;
        year = criteria.getDate().get(Calendar.YEAR);
      }
    }
    Call<MarketFenroBexAchievedAmountOfMonthResponse> call = apiClient.create(VelviRenApi.class)
        .getFenroBexAchievedAmountOfMonth(markets, year, month);
    showProgress();
    addCall(call);
    call.enqueue(new ApiCallback<MarketFenroBexAchievedAmountOfMonthResponse>(context) {

      @Override
      public void onSuccess(Response<MarketFenroBexAchievedAmountOfMonthResponse> response) {
        hideProgress();
        MarketFenroBexAchievedAmountOfMonthResponse responseBody = response.body();
        handleAchievedResponse(responseBody);
      }

      @Override
      public void onFailure(Throwable t) {
        hideProgress();
        if (listener != null) {
          listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
      }
    });
  }
}
