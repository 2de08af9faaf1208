/*
 * Fetches the current route plan with retailer counts, caches a converted copy and delivers the
 * raw list. execute enqueues an authenticated call. On success, handleResponse validates the body,
 * writes a JSON cache entry when the list has items, and then notifies the listener. The cached
 * copy holds ZaltaRoDetailDTO objects built by toZaltaRoDetails, while the listener receives the
 * original MyCurrentSecRoutPlanWithCountDto list. A failure at any stage ends in an EmptyResult.
 */
package app.routeplan;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.dto.microservice.MyCurrentSecRoutPlanWithCountDto;
import com.dalveno.generic.response.CurrentRouteWithRetailerCountResponse;
import com.dalveno.generic.response.CurrentRouteWithRetailerCountResponseData;
import com.dalveno.lovello.R;
import com.google.gson.Gson;

import app.db.AppDatabase2;

import app.api.ApiService;

import util.DialogUtils;
import util.ValidationUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import entity.CacheEntry;

import exception.ValidationException;

/** Loads the current route plan with retailer counts */
public class CurrentRouteLoader extends BaseTask {
  public static Integer loaderId = CurrentRouteLoader.class.getName().hashCode();

  public CurrentRouteLoader(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  /**
   * Copies only the retailer count, the market id and name, and the SolnoTo id, name and level
   * rank into new DTOs; other fields stay unset. A null market leaves the detail without a market,
   * and a null SolnoTo leaves the market without one, but the entry is still added. If
   * ValidationUtils.isNotEmpty rejects src, an empty list is returned rather than null.
   */
  private List<ZaltaRoDetailDTO> toZaltaRoDetails(List<MyCurrentSecRoutPlanWithCountDto> src) {
    List<ZaltaRoDetailDTO> result = new ArrayList<>();
    if (ValidationUtils.isNotEmpty(src)) {
      for (MyCurrentSecRoutPlanWithCountDto timeTable : src) {
        ZaltaRoDetailDTO zaltaRoDetail = new ZaltaRoDetailDTO();
        zaltaRoDetail.setCustomerCount(timeTable.getRetailerCount());
        if (timeTable.getMarket() != null) {
          MarketDTO market = new MarketDTO();
          market.setId(timeTable.getMarket().getId());
          market.setMarketName(timeTable.getMarket().getName());
          if (timeTable.getMarket().getSolnoTo() != null) {
            SolnoToDTO solnoTo = new SolnoToDTO();
            solnoTo.setId(timeTable.getMarket().getSolnoTo().getId());
            solnoTo.setSolnoToName(timeTable.getMarket().getSolnoTo().getName());
            solnoTo.setRank(timeTable.getMarket().getSolnoTo().getLevelRank());
            market.setSolnoTo(solnoTo);
          }
          zaltaRoDetail.setMarket(market);
        }
        result.add(zaltaRoDetail);
      }
    }
    return result;
  }

  private void handleResponse(CurrentRouteWithRetailerCountResponse body) {
    try {
      checkResponse(body);
      CurrentRouteWithRetailerCountResponseData dto = body.getData();
      if (dto == null) throw new ValidationException(name, "Data");
      List<MyCurrentSecRoutPlanWithCountDto> dtoList = dto.getList();
      // A null list is an error, while an empty list passes: it skips the cache write and is
      // delivered to the listener as it is.
      if (dtoList == null) throw new ValidationException(name, "Data");
      if (ValidationUtils.isNotEmpty(dtoList)) {
        // Cache the route as tour plan details with the current time
        Calendar calendar = Calendar.getInstance();
        CacheEntry entry = new CacheEntry();
        // The entry is saved before the listener is notified, so a save that throws sends the
        // listener an EmptyResult instead of the route list.
        String str = new Gson().toJson(toZaltaRoDetails(dtoList));
        entry.setKey("TOUR_PLAN_DATE_AND_TIME");
        entry.setValue(str);
        entry.setTime(calendar);
        AppDatabase2.getInstance(DalveNoApplication.getInstance().getDatabase()).save(entry);
      }
      if (listener != null) listener.onResult(new TaskResult(dtoList, loaderId));
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), loaderId));
    }
  }

  /** Action to load the current route */
  @Override
  public void execute() {
    Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
    ApiService api = apiClient.create(ApiService.class);
    Call<CurrentRouteWithRetailerCountResponse> call = api.getCurrentRoute();
    // Progress is shown before the call is registered and enqueued, and both callbacks hide it
    // first.
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<CurrentRouteWithRetailerCountResponse>(context) {
          @Override
          public void onFailure(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
          }

          @Override
          public void onSuccess(Response<CurrentRouteWithRetailerCountResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}
