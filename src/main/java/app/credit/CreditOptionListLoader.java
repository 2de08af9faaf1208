/*
 * Fetches the active credit options from the server and passes the list to the ResultListener,
 * tagged with requestId. execute builds a SearchCriteriaDTO with active set to true and sends it
 * through CreditOptionApi. It shows progress, registers the call with addCall and enqueues it. A
 * successful callback hands the body to handleListResponse, which validates it and delivers either
 * the list or an EmptyResult, so one listener can tell these results apart from other loaders'
 * results by requestId.
 */
package app.credit;

import android.content.Context;

import app.api.CreditOptionApi;
import app.common.ApiClientFactory;
import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DialogUtils;

import com.dalveno.generic.dto.CreditOptionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CreditOptionListResponse;
import com.dalveno.generic.response.CreditOptionListResponseData;
import com.dalveno.lovello.R;

import java.util.List;

public class CreditOptionListLoader extends BaseTask {

    /**
     * Taken from String.hashCode of the class name, which depends only on the characters, so the
     * value is the same on every run and is distinct per loader class unless two names happen to
     * collide.
     */
    public static Integer requestId = CreditOptionListLoader.class.getName().hashCode();

    public CreditOptionListLoader(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * checkResponse runs first. A null data block or a null content list is then rejected with a
     * ValidationException built from the base task's name. Every exception here ends in the catch,
     * which shows an error dialog with the message and sends an EmptyResult, so a non-null
     * listener hears back on both the valid and the invalid path.
     */
    private void handleListResponse(CreditOptionListResponse response) {
        Context context = this.context;
        try {
            checkResponse(response);
            CreditOptionListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name ,"Data");
            List<CreditOptionDTO> creditOptionList = data.getContent();
            if (creditOptionList == null) throw new ValidationException(name ,"List");

            // An empty list passes both null checks and is delivered as a normal result, not as an
            // error.
            if(this.listener != null) {
                this.listener.onResult(new TaskResult(creditOptionList, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(this.listener != null) {
                this.listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

    @Override
    public void execute() {
        Context context = this.context;
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        Call<CreditOptionListResponse> call = apiClient.create(CreditOptionApi.class).listCreditOptions(criteria);
        // hideProgress runs first on both callback paths, so the loader is gone before any error
        // dialog opens.
        showProgress();
        addCall(call);
        // A network failure sends an EmptyResult straight away, with no dialog from this class and
        // without going through handleListResponse.
        call.enqueue(new ApiCallback<CreditOptionListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if(listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<CreditOptionListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }
        });

    }
}
