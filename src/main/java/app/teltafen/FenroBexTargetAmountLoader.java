/*
 * Loads the monthly target amount total for one market and passes it to a ResultListener as a
 * Double. Callers set a MarketDateModel with setCriteria before execute, because execute reads the
 * criteria when it runs to derive the market list, year and month. After the call is registered
 * with the base task and enqueued, the callback hides progress. It then either validates the body
 * in handleTotalResponse or reports an EmptyResult, and every result carries requestTag.
 */
package app.teltafen;

import android.content.Context;

import app.common.ApiClientFactory;
import app.dalveno.criteria.MarketDateModel;
import app.target.api.VelviRenApi;

import com.dalveno.generic.response.MarketFenroBexTargetAmountOfMonthResponse;
import com.dalveno.generic.response.MarketFenroBexTargetAmountOfMonthResponseData;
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

public class FenroBexTargetAmountLoader extends BaseTask {
  public static Integer requestTag = FenroBexTargetAmountLoader.class.getName().hashCode();
  public MarketDateModel criteria;

  public FenroBexTargetAmountLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Succeeds only when checkResponse passes and both the data wrapper and its total are present;
   * zero is accepted. Any exception, including a NullPointerException from a null body that
   * checkResponse lets through, ends in an error dialog and an EmptyResult.
   */
  private void handleTotalResponse(MarketFenroBexTargetAmountOfMonthResponse responseBody) {
    try {
      checkResponse(responseBody);
      MarketFenroBexTargetAmountOfMonthResponseData listResponseData = responseBody.getData();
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
   * Sets the market and date used to load the target value
   */
  public void setCriteria(MarketDateModel criteria) {
    this.criteria = criteria;
  }

  @Override
  public void execute() {
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    Integer year = null;
    Integer month = null;
    List<Long> markets = null;
    // With no criteria, or with part of it missing, the matching query values stay null and are
    // sent as null.
    if (criteria != null) {
      if (criteria.getMarket() != null)
        markets = Collections.singletonList(criteria.getMarket().getId());
      if (criteria.getDate() != null) {
        // Calendar months run from zero, so December gives 11 and is sent as 12; the year is taken
        // from the same calendar.
        month = criteria.getDate().get(Calendar.MONTH) + 1;
        year = criteria.getDate().get(Calendar.YEAR);
      }
    }
    Call<MarketFenroBexTargetAmountOfMonthResponse> call = apiClient.create(VelviRenApi.class)
        .getFenroBexTargetAmountOfMonth(markets, year, month);
    showProgress();
    addCall(call);
    call.enqueue(new ApiCallback<MarketFenroBexTargetAmountOfMonthResponse>(context) {

      @Override
      public void onSuccess(Response<MarketFenroBexTargetAmountOfMonthResponse> response) {
        hideProgress();
        MarketFenroBexTargetAmountOfMonthResponse responseBody = response.body();
        handleTotalResponse(responseBody);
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
