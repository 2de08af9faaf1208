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

public class MarketWiseTeltaFenLoader extends BaseTask {
    /**
     * Results reach the listener under this tag, the hash of this class's fully qualified name.
     */
    public static Integer requestTag = MarketWiseTeltaFenLoader.class.getName().hashCode();

    public MarketWiseTeltaFenLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Only a missing data block is rejected. The content list is forwarded unchecked, so null or
     * empty reaches the listener.
     */
    private void handleWiseReportResponse(MarketWiseTeltaFenResponse responseBody) {
        try {
            verifyResponse(responseBody);
            MarketWiseTeltaFenResponseData listResponseData = responseBody.getData();
            if (listResponseData == null) {
                throw new ValidationException(errorContext, "Data");
            }
            List<MarketWiseTeltaFenReportDto> marketAchievements = listResponseData.getContent();
            if (listener != null) {
                listener.onResult(new TaskResult(marketAchievements, requestTag));
            }
        } catch (Exception e) {
            // Errors show a dialog with the exception message, then send an EmptyResult.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    /**
     * 调用服务器接口加载市场目标达成列表
     */
    public void loadMarketWiseTeltaFen(Long reportId, Calendar targetCalendar, Long marketId, boolean digDown) {
        // Only the calendar gets a default, the current month. reportId and marketId go into the
        // request as given, null included.
        if (targetCalendar == null) {
            targetCalendar = Calendar.getInstance();
        }
        u_2 apiClient = ApiClientFactory.createAuthenticatedService(context);
        int year = targetCalendar.get(Calendar.YEAR);
        // Calendar months start at 0, so a July date gives 6 and is sent as 7.
        int month = targetCalendar.get(Calendar.MONTH) + 1;
        MarketWiseTeltaFenReportOfProductRequest requestData = new MarketWiseTeltaFenReportOfProductRequest();
        // digDown is a primitive, so the request always carries an explicit true or false.
        requestData.setDigDown(digDown);
        requestData.setMarketId(marketId);
        requestData.setReportId(reportId);
        requestData.setMonth(month);
        requestData.setYear(year);
        b_2<MarketWiseTeltaFenResponse> call = apiClient.b(TargetAchievementApi.class)
                .getMarketWiseTeltaFen(requestData);
        // Progress is shown before the call goes out, and both callbacks hide it first, so it
        // never stays visible.
        showProgress();
        trackCall(call);
        call.p(new ApiCallback<MarketWiseTeltaFenResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(t_2<MarketWiseTeltaFenResponse> response) {
                hideProgress();
                MarketWiseTeltaFenResponse responseBody = response.a();
                handleWiseReportResponse(responseBody);
            }
        });
    }
}
