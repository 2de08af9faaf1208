/*
 * Fetches one user's KPI figures for a single calendar month and passes the list to the listener,
 * but only when the list is not empty. fetchMonthlyKpi turns the Calendar into a year and a
 * one-based month and queues the request with a plain Retrofit Callback. The reply then takes one
 * of three paths: an HTTP 401 refreshes the session token, a successful or parsed body goes to
 * handleResponse, and any other reply has its error body parsed with Jackson and is handled the
 * same way. Errors only show dialogs, and the listener is called only with a non-empty list.
 */
package kpi;

import android.content.Context;

import app.api.KpiApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.PersonMonthlyKpiDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PersonWiseMonthlyKpiResponse;
import com.dalveno.generic.response.PersonWiseMonthlyKpiResponseData;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import task.BaseTask;
import app.common.ResultListener;
import task.TaskResult;
import task.TokenRefresher;

import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

public class PersonMonthlyKpiTask extends BaseTask {
    public static Integer requestCode = PersonMonthlyKpiTask.class.getName().hashCode();

    public PersonMonthlyKpiTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(PersonWiseMonthlyKpiResponse response) {
        try {
            checkResponse(response);
            PersonWiseMonthlyKpiResponseData data = response.getData();
            if (data == null) throw new ValidationException("Data");
            List<PersonMonthlyKpiDTO> list = data.getContent();
            if (list == null) throw new ValidationException("List");
            // An empty list is not treated as an error: a success-titled notice is shown and the
            // listener is not called, so a month without data produces no result for the caller.
            if (list.size() == 0) showDialog(R.string.dialog_title_success, R.string.kpi_no_data);
            else {
                if (listener != null) listener.onResult(new TaskResult(list, requestCode));
            }
        } catch (Exception ex) {
            // Validation errors end here with a dialog only, and the listener receives nothing.
            String msg = ex.getMessage();
            showDialog(R.string.dialog_title_error, msg);
        }
    }

    public void fetchMonthlyKpi(Calendar date, Long userId) {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setYear(date.get(Calendar.YEAR));
        // Calendar.MONTH counts from zero, so adding one sends March as 3 rather than 2.
        searchCriteria.setMonth(date.get(Calendar.MONTH) + 1);
        searchCriteria.setUserId(userId);
        Call<PersonWiseMonthlyKpiResponse> call =
                apiClient.create(KpiApi.class).getPersonWiseMonthlyKpi(searchCriteria);
        showProgress();
        // A plain Callback passes every HTTP reply to onResponse, so the status handling below
        // happens in this class.
        call.enqueue(new Callback<PersonWiseMonthlyKpiResponse>() {
            @Override
            public void onFailure(Call<PersonWiseMonthlyKpiResponse> call, Throwable t) {
                hideProgress();
                String msg = t.getMessage();
                showDialog(R.string.dialog_title_error, msg);
            }

            @Override
            public void onResponse(Call<PersonWiseMonthlyKpiResponse> call, Response<PersonWiseMonthlyKpiResponse> apiResponse) {
                hideProgress();
                // After a 401 the request is not repeated here; the user only sees a dialog
                // reporting that the token was refreshed.
                if (apiResponse.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    try {
                        // the session token is no longer valid: refresh it
                        TokenRefresher.refresh(context, true);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                } else if (apiResponse.isSuccessful() || apiResponse.body() != null) {
                    PersonWiseMonthlyKpiResponse response = apiResponse.body();
                    handleResponse(response);
                } else {
                    try {
                        // Without a parsed body, the raw text is read with Jackson into the same
                        // response type. A failure here ends in an error dialog.
                        String responseString = apiResponse.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        PersonWiseMonthlyKpiResponse data = mapper.readValue(responseString, PersonWiseMonthlyKpiResponse.class);
                        handleResponse(data);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }
        });
    }
}
