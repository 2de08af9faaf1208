/*
 * Loads per-product target achievement for a market and month and delivers the content list to a
 * ResultListener. Callers may first call setFilterIds, whose values are held in fields and sent
 * with every later loadProductTeltaFen call. loadProductTeltaFen fills in defaults for a missing
 * market or calendar, derives year and month, and enqueues the authenticated Retrofit call after
 * showing progress and registering it with the base task. The callback hides progress and either
 * validates the body in handleProductTargetResponse or reports an EmptyResult, each tagged with
 * requestTag.
 */
package app.teltafen;

import android.content.Context;

import api.TargetAchievementApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.MarketProductTeltaFenDto;
import com.dalveno.generic.response.MarketProductTeltaFenResponse;
import com.dalveno.generic.response.MarketProductTeltaFenResponseData;
import com.dalveno.lovello.R;

import java.util.Calendar;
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

public class MarketProductTeltaFenLoader extends BaseTask {
    public static Integer requestTag = MarketProductTeltaFenLoader.class.getName().hashCode();
    /**
     * Both filter ids start null and keep their last set values, so one setFilterIds call affects
     * every later load on this instance.
     */
    private Long marketFilterId;
    private Long productFilterId;

    public MarketProductTeltaFenLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Rejects only a missing data wrapper; the content list is delivered even when it is null or
     * empty.
     */
    private void handleProductTargetResponse(MarketProductTeltaFenResponse responseBody) {
        try {
            checkResponse(responseBody);
            MarketProductTeltaFenResponseData listResponseData = responseBody.getData();
            if (listResponseData == null) {
                throw new ValidationException(name, "Data");
            }
            List<MarketProductTeltaFenDto> marketProductTargetAchievements = listResponseData.getContent();
            if (listener != null) {
                listener.onResult(new TaskResult(marketProductTargetAchievements, requestTag));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    /**
     * 调用服务器接口加载产品目标达成列表
     */
    public void loadProductTeltaFen(Calendar targetCalendar, Long marketId) {
        if (marketId == null) {
            // A null market id falls back to this fixed id, so after this point the request is
            // always made for some market.
            marketId = 18103421766L;
        }
        if (targetCalendar == null) {
            targetCalendar = Calendar.getInstance();
        }
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        int year = targetCalendar.get(Calendar.YEAR);
        // Month is shifted from Calendar's zero-based value, so January's 0 becomes 1; the API
        // call below takes month before year, the reverse of the variable order here.
        int month = targetCalendar.get(Calendar.MONTH) + 1;
        Call<MarketProductTeltaFenResponse> call = apiClient.create(TargetAchievementApi.class)
                .getProductTeltaFen(marketId, month, year, marketFilterId, productFilterId);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<MarketProductTeltaFenResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<MarketProductTeltaFenResponse> response) {
                hideProgress();
                MarketProductTeltaFenResponse responseBody = response.body();
                handleProductTargetResponse(responseBody);
            }
        });
    }

    /**
     * 设置过滤条件Id
     */
    public void setFilterIds(Long marketFilterId, Long productFilterId) {
        // Takes effect only for requests made after this call, so call it before
        // loadProductTeltaFen.
        this.marketFilterId = marketFilterId;
        this.productFilterId = productFilterId;
    }
}
