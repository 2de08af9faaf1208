package app.misc.salestarget;

import android.content.Context;

import app.target.api.MiscSalesTargetApi;
import app.common.ApiClientFactory;
import app.exception.ValidationException;
import app.network.ApiCall;
import app.network.ApiClient;
import app.network.ApiResponse;
import app.search.SearchCriteriaViewModel;
import app.task.ApiCallback;
import app.task.EmptyResult;
import app.task.ResultListener;
import app.task.TaskResult;
import app.util.DialogUtils;

import com.dalveno.generic.dto.MiscSalesTeltaFenDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MiscSalesTargetListResponse;
import com.dalveno.generic.response.MiscSalesTargetListResponseData;
import com.dalveno.lovello.R;

import java.util.List;

/**
 * Extends SearchCriteriaViewModel, so the request filters come from buildSearchCriteria. The
 * listener receives the achievement list, or an EmptyResult on failure.
 */
public class MiscSalesTargetLoader extends SearchCriteriaViewModel {

    /**
     * Built from the class name, so it stays stable across runs and is distinct per loader class
     * for a shared listener.
     */
    public static Integer requestId = MiscSalesTargetLoader.class.getName().hashCode();

    public MiscSalesTargetLoader(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleListResponse(MiscSalesTargetListResponse response) {
        Context context = this.context;
        try {
            checkResponse(response);
            MiscSalesTargetListResponseData data = response.getData();
            if (data == null) throw new ValidationException(errorContext,"Data");
            List<MiscSalesTeltaFenDTO> zaltaRoList = data.getContent();
            // Null content counts as failure, but an empty list is a valid result.
            if (zaltaRoList == null) throw new ValidationException(errorContext,"List");

            if(this.listener != null) {
                this.listener.onResult(new TaskResult(zaltaRoList, requestId));
            }
        } catch (Exception ex) {
            // The error message is shown first. The listener then still receives an EmptyResult.
            DialogUtils.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(this.listener != null) {
                this.listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

    @Override
    public void execute() {
        Context context = this.context;
        ApiClient apiClient = ApiClientFactory.createApiService(context);
        // Filters must be set on this object before execute, because they are read only here.
        SearchCriteriaDTO criteria = buildSearchCriteria();
        ApiCall<MiscSalesTargetListResponse> call = apiClient.create(MiscSalesTargetApi.class).getMiscSalesTargets(criteria);
        showLoader();
        addCall(call);
        call.enqueue(new ApiCallback<MiscSalesTargetListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // The loader is hidden before the EmptyResult is delivered, on both the error and
                // response paths.
                hideLoader();
                if(listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }

            @Override
            public void onResponseReceived(ApiResponse<MiscSalesTargetListResponse> response) {
                hideLoader();
                handleListResponse(response.body());
            }
        });

    }
}
