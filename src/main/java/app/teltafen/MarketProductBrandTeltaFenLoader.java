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

import mc.b_2;
import mc.t_2;
import mc.u_2;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import util.DialogUtils;

import validation.ValidationException;

public class MarketProductBrandTeltaFenLoader extends BaseTask {
  /**
   * Results reach the listener under this tag, the hash of this class's fully qualified name.
   */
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
    try {
      verifyResponse(responseBody);
      MarketProductBrandTeltaFenResponseData listResponseData = responseBody.getData();
      if (listResponseData == null) {
        throw new ValidationException(errorContext, "Data");
      }
      List<MarketProductBrandTeltaFenDTO> dateTargetAchievements = listResponseData.getContent();
      if (listener != null) {
        listener.onResult(new TaskResult(dateTargetAchievements, requestTag));
      }
    } catch (Exception e) {
      // Errors show a dialog with the exception message, then send an EmptyResult under the same
      // tag.
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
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
    // Uses createAuthenticatedService, as the other target-achievement loaders do, rather than
    // createApiService.
    u_2 apiClient = ApiClientFactory.createAuthenticatedService(context);
    // The request is sent unchanged, even when null. This method fills in no defaults.
    b_2<MarketProductBrandTeltaFenResponse> call = apiClient.b(TargetAchievementApi.class)
        .getBrandTeltaFen(productBrandAchievementRequest);
    showProgress();
    trackCall(call);
    call.p(new ApiCallback<MarketProductBrandTeltaFenResponse>(context) {

      // A failed call gets no dialog here, only an EmptyResult under the same tag.
      @Override
      public void onFailure(Throwable t) {
        hideProgress();
        if (listener != null) {
          listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
      }

      @Override
      public void onSuccess(t_2<MarketProductBrandTeltaFenResponse> response) {
        hideProgress();
        MarketProductBrandTeltaFenResponse responseBody = response.a();
        handleResponse(responseBody);
      }
    });
  }

}
