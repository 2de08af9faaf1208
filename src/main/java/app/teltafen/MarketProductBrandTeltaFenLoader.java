/*
 * Requests brand-level target achievement figures from the server and hands the resulting list to
 * a ResultListener. fetchBrandTeltaFen sends the caller's request object unchanged through an
 * authenticated Retrofit client, shows progress, registers the call with the base task and
 * enqueues it. The callback hides progress and either hands the body to handleResponse or reports
 * an EmptyResult on failure. The listener therefore sees the content list or an EmptyResult, both
 * tagged with requestTag.
 */
package app.teltafen;

import android.content.Context;

import api.TargetAchievementApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.MarketProductBrandTeltaFenDTO;
import com.dalveno.generic.dto.MarketProductBrandTeltaFenRequest;
import com.dalveno.generic.response.MarketProductBrandTeltaFenResponse;
import com.dalveno.generic.response.MarketProductBrandTeltaFenResponseData;
import com.dalveno.lovello.R;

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

public class MarketProductBrandTeltaFenLoader extends BaseTask {
  public static Integer requestTag = MarketProductBrandTeltaFenLoader.class.getName().hashCode();

  /**
   * Initializes a new instance of the {@link MarketProductBrandTeltaFenLoader} class.
   *
   * @param context  the context
   * @param listener the listener
   */
  public MarketProductBrandTeltaFenLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Handles loaded brand target achievement
   *
   * @param responseBody response body
   */
  private void handleResponse(MarketProductBrandTeltaFenResponse responseBody) {
    // Only a missing data wrapper is rejected; a null or empty content list is passed to the
    // listener as it comes. Exceptions, including those from checkResponse or a null body, become
    // an error dialog followed by an EmptyResult.
    try {
      checkResponse(responseBody);
      MarketProductBrandTeltaFenResponseData listResponseData = responseBody.getData();
      if (listResponseData == null) {
        throw new ValidationException(name, "Data");
      }
      List<MarketProductBrandTeltaFenDTO> dateTargetAchievements = listResponseData.getContent();
      if (listener != null) {
        listener.onResult(new TaskResult(dateTargetAchievements, requestTag));
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), requestTag));
      }
    }
  }

  /**
   * Load the market product brand achievement
   *
   * @param productBrandAchievementRequest product brand achievement request
   */
  public void fetchBrandTeltaFen(MarketProductBrandTeltaFenRequest productBrandAchievementRequest) {
    // The request object is passed through with no null check or defaults, so the caller owns all
    // of its contents.
    Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
    Call<MarketProductBrandTeltaFenResponse> call = apiClient.create(TargetAchievementApi.class)
        .getBrandTeltaFen(productBrandAchievementRequest);
    showProgress();
    addCall(call);
    call.enqueue(new ApiCallback<MarketProductBrandTeltaFenResponse>(context) {

      @Override
      public void onFailure(Throwable t) {
        hideProgress();
        if (listener != null) {
          listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
      }

      @Override
      public void onSuccess(Response<MarketProductBrandTeltaFenResponse> response) {
        hideProgress();
        MarketProductBrandTeltaFenResponse responseBody = response.body();
        handleResponse(responseBody);
      }
    });
  }

}
