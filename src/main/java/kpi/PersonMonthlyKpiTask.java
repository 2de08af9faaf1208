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

import core.BaseTask;
import core.ResultListener;
import core.TaskResult;
import core.TokenRefresher;

import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.List;

import mc.b_2;
import mc.d_2;
import mc.t_2;
import mc.u_2;

import exception.ValidationException;

/**
 * Loads one user's KPI rows for a single calendar month and hands the list to the listener under
 * requestCode.
 */
public class PersonMonthlyKpiTask extends BaseTask {
    /**
     * Derived from the class name, so a listener shared by several tasks can tell this result
     * apart from the others.
     */
    public static Integer requestCode = PersonMonthlyKpiTask.class.getName().hashCode();

    public PersonMonthlyKpiTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Only a non-empty list reaches the listener. An empty list or any failure ends in a dialog,
     * and no callback is made.
     */
    private void handleResponse(PersonWiseMonthlyKpiResponse response) {
        try {
            checkResponse(response);
            PersonWiseMonthlyKpiResponseData data = response.getData();
            if (data == null) throw new ValidationException("Data");
            List<PersonMonthlyKpiDTO> list = data.getContent();
            if (list == null) throw new ValidationException("List");
            if (list.size() == 0) showDialog(R.string.dialog_title_success, R.string.kpi_no_data);
            else {
                if (listener != null) listener.onResult(new TaskResult(list, requestCode));
            }
        } catch (Exception ex) {
            String msg = ex.getMessage();
            showMessageDialog(R.string.dialog_title_error, msg);
        }
    }

    public void fetchMonthlyKpi(Calendar date, Long userId) {
        u_2 apiClient = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setYear(date.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so March (2) is sent as 3.
        searchCriteria.setMonth(date.get(Calendar.MONTH) + 1);
        searchCriteria.setUserId(userId);
        b_2<PersonWiseMonthlyKpiResponse> call =
                apiClient.b(KpiApi.class).getPersonMonthlyKpi(searchCriteria);
        showProgress();
        call.p(new d_2<PersonWiseMonthlyKpiResponse>() {
            @Override
            public void a(b_2<PersonWiseMonthlyKpiResponse> call, Throwable t) {
                hideProgress();
                String msg = t.getMessage();
                showMessageDialog(R.string.dialog_title_error, msg);
            }

            @Override
            public void b(b_2<PersonWiseMonthlyKpiResponse> call, t_2<PersonWiseMonthlyKpiResponse> apiResponse) {
                hideProgress();
                // The token is refreshed and a dialog is shown. The call is not repeated and the
                // listener gets nothing.
                if (apiResponse.b() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    try {
                        // the session token is no longer valid: refresh it
                        TokenRefresher.refresh(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (apiResponse.e() || apiResponse.a() != null) {
                    PersonWiseMonthlyKpiResponse response = apiResponse.a();
                    handleResponse(response);
                } else {
                    try {
                        // Without a parsed body, the raw text is read with Jackson into the same
                        // response type. A failure here is only printed and no dialog follows.
                        String responseString = apiResponse.d().O();
                        ObjectMapper mapper = new ObjectMapper();
                        PersonWiseMonthlyKpiResponse data = mapper.readValue(responseString, PersonWiseMonthlyKpiResponse.class);
                        handleResponse(data);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }
}
