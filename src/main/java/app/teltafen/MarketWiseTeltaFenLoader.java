/*
 * Loads a market-by-market target achievement report for a month and delivers its content list to
 * a ResultListener. loadMarketWiseTeltaFen packs the report id, market id, month, year and digDown
 * flag into a request body. It then shows progress, registers the authenticated Retrofit call with
 * the base task and enqueues it. The callback hides progress and either validates the body in
 * handleWiseReportResponse or reports an EmptyResult on failure; every result carries requestTag.
 */
package app.teltafen;

import android.content.Context;

import api.TargetAchievementApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.MarketWiseTeltaFenReportDto;
import com.dalveno.generic.dto.microservice.MarketWiseTeltaFenReportOfProductRequest;
import com.dalveno.generic.response.MarketWiseTeltaFenResponse;
import com.dalveno.generic.response.MarketWiseTeltaFenResponseData;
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

public class MarketWiseTeltaFenLoader extends BaseTask {
    public static Integer requestTag = MarketWiseTeltaFenLoader.class.getName().hashCode();

    public MarketWiseTeltaFenLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null data wrapper is rejected, but a null or empty content list is passed on as a normal
     * result; a failure from checkResponse or a null body also ends in an error dialog and an
     * EmptyResult.
     */
    private void handleWiseReportResponse(MarketWiseTeltaFenResponse responseBody) {
        try {
            checkResponse(responseBody);
            MarketWiseTeltaFenResponseData listResponseData = responseBody.getData();
            if (listResponseData == null) {
                throw new ValidationException(name, "Data");
            }
            List<MarketWiseTeltaFenReportDto> marketAchievements = listResponseData.getContent();
            if (listener != null) {
                listener.onResult(new TaskResult(marketAchievements, requestTag));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    /**
     * 调用服务器接口加载市场目标达成列表
     */
    public void loadMarketWiseTeltaFen(Long reportId, Calendar targetCalendar, Long marketId, boolean digDown) {
        // Without a calendar the current month is used; reportId and marketId get no defaults and
        // may be sent as null.
        if (targetCalendar == null) {
            targetCalendar = Calendar.getInstance();
        }
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        int year = targetCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so for a date in October it returns 9 and the request
        // carries 10.
        int month = targetCalendar.get(Calendar.MONTH) + 1;
        MarketWiseTeltaFenReportOfProductRequest requestData = new MarketWiseTeltaFenReportOfProductRequest();
        requestData.setDigDown(digDown);
        requestData.setMarketId(marketId);
        requestData.setReportId(reportId);
        requestData.setMonth(month);
        requestData.setYear(year);
        Call<MarketWiseTeltaFenResponse> call = apiClient.create(TargetAchievementApi.class)
                .getMarketWiseTeltaFen(requestData);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<MarketWiseTeltaFenResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<MarketWiseTeltaFenResponse> response) {
                hideProgress();
                MarketWiseTeltaFenResponse responseBody = response.body();
                handleWiseReportResponse(responseBody);
            }
        });
    }
}
