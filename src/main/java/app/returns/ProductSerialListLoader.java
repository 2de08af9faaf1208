package app.returns;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ProductAndSerialDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductAndSerialListResponse;
import com.dalveno.generic.response.ProductAndSerialListResponseData;
import com.dalveno.lovello.R;

import app.api.DistributorReturnedProductApi;

import util.DialogUtils;
import util.ValidationUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

/**
 * Looks up the products matching a list of serial numbers for one distributor and reports the
 * matched list to the listener under requestTag. loadProductsBySerials fills a SearchCriteriaDTO
 * with active true, the distributor id and the serials. It then sends the request through the
 * general API client, not the authenticated one, after showing progress and registering the call.
 * On success, onSerialListResponse unwraps data and then content. A missing level or a failed
 * checkResponse shows an error dialog and sends an EmptyResult. A transport failure sends an
 * EmptyResult only.
 */
public class ProductSerialListLoader extends BaseTask {

    public static Integer requestTag = ProductSerialListLoader.class.getName().hashCode();

    /**
     * Constructor for the class
     *
     * @param context Context
     * @param l       ResultListener
     */
    public ProductSerialListLoader(Context context, ResultListener l) {
        super(context, l);
    }

    /**
     * Handle serial list api response.
     *
     * @param response ProductAndSerialListResponse
     */
    private void onSerialListResponse(ProductAndSerialListResponse response) {
        try {
            checkResponse(response);
            ProductAndSerialListResponseData data = response.getData();
            // The second argument differs between the two checks ("Data" and "List"), so the
            // exception records which level of the reply was missing.
            if (data == null) throw new ValidationException(name, "Data");
            List<ProductAndSerialDTO> list = data.getContent();
            if (list == null) throw new ValidationException(name, "List");
            // Only the content list is forwarded. An empty list passes the checks and arrives as a
            // normal result with no matches.
            if (listener != null)
                listener.onResult(new TaskResult(list, requestTag));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    /**
     * Load products for the given serials of the given distributor.
     *
     * @param serialList    serial list
     * @param distributorId distributor id
     */
    public void loadProductsBySerials(List<String> serialList, Long distributorId) {
        // Both conditions must hold. If isEmpty reports the serial list empty, or the distributor
        // id is null, the method does nothing at all, so no progress is shown and the listener is
        // never called.
        if (!ValidationUtils.isEmpty(serialList) && distributorId != null) {
            Retrofit client = ApiClientFactory.createApiService(context);
            SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
            // The criteria always ask for active records only; no parameter can change this.
            searchCriteriaDTO.setActive(true);
            searchCriteriaDTO.setDistributorId(distributorId);
            searchCriteriaDTO.setSerialList(serialList);
            Call<ProductAndSerialListResponse> call = client.create(DistributorReturnedProductApi.class).findProductsBySerial(searchCriteriaDTO);
            showProgress();
            addCall(call);
            call.enqueue(new ApiCallback<ProductAndSerialListResponse>(this.context) {
                @Override
                public void onFailure(Throwable t) {
                    hideProgress();
                    if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }

                @Override
                public void onSuccess(Response<ProductAndSerialListResponse> response) {
                    hideProgress();
                    onSerialListResponse(response.body());
                }
            });
        }
    }

}
