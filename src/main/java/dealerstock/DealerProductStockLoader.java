package dealerstock;

import android.content.Context;

import app.api.StockApi;
import app.common.ApiClientFactory;
import app.common.ResultListener;

import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CurrentStockOfProductsListResponse;
import com.dalveno.generic.response.CurrentStockOfProductsListResponseData;
import com.dalveno.lovello.R;

import java.util.List;

import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.TaskResult;
import util.DialogUtils;

/**
 * Loads the current stock a dealer holds of the given products and hands the list to the
 * listener, or an EmptyResult after a failure.
 */
public class DealerProductStockLoader extends BaseTask {
    public static Integer requestId = DealerProductStockLoader.class.getName().hashCode();

    private DealerDTO dealer;
    private List<Long> productIds;

    public DealerProductStockLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setDealer(DealerDTO dealer) {
        this.dealer = dealer;
    }

    public void setProductIds(List<Long> productIds) {
        this.productIds = productIds;
    }

    @Override
    public void execute() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Without a dealer the stock of the products is asked for without a dealer filter.
        if (dealer != null) {
            criteria.setDealerId(dealer.getId());
        }
        criteria.setProductIdList(productIds);
        StockApi service = ApiClientFactory.createApiService(context).create(StockApi.class);
        Call<CurrentStockOfProductsListResponse> call = service.getCurrentStockOfDealerProducts(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<CurrentStockOfProductsListResponse>(context) {
            @Override
            public void onSuccess(Response<CurrentStockOfProductsListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }
        });
    }

    private void handleResponse(CurrentStockOfProductsListResponse response) {
        try {
            checkResponse(response);
            CurrentStockOfProductsListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            List<ProductStockDTO> list = data.getContent();
            if (list == null) throw new ValidationException(name, "List");
            if (listener != null) {
                listener.onResult(new TaskResult(list, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }
}
