package app.order2;

import android.content.Context;

import app.api.DealerOrderApi;
import app.dalveno.criteria.DealerSalesCriteria;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DealerOrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DealerOrderListResponse;
import com.dalveno.generic.response.DealerOrderListResponseData;
import com.dalveno.lovello.R;

import util.DateUtils;
import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import exception.ValidationException;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lists dealer orders matching criteria built from the current filter, as PrimaryOrderListTask
 * lists primary orders.
 */
public class DealerOrderListTask extends BaseTask {

  public static Integer taskId = DealerOrderListTask.class.getName().hashCode();

  private DealerSalesCriteria filter;

  public DealerOrderListTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  public void setFilter(DealerSalesCriteria filter) {
    this.filter = filter;
  }

  @Override
  public void execute() {
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    DealerOrderApi api = apiClient.create(DealerOrderApi.class);
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    criteria.setActive(true);
    if (filter != null) {
      criteria.setApproveFilter(filter.getName());
      if (filter.getDealer() != null) {
        criteria.setDealerId(filter.getDealer().getId());
      }
      criteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
      criteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
    }
    Call<DealerOrderListResponse> call = api.listDealerOrders(criteria);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<DealerOrderListResponse>(context) {

          @Override
          public void onFailure(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
          }

          @Override
          public void onSuccess(Response<DealerOrderListResponse> response) {
            hideProgress();
            onListResponse(response.body());
          }
        });
  }

  private void onListResponse(DealerOrderListResponse aux) {
    try {
      checkResponse(aux);
      DealerOrderListResponseData data = aux.getData();
      if (data == null) throw new ValidationException(name, "Data");
      List<DealerOrderDTO> list = data.getContent();
      if (list == null) throw new ValidationException(name, "List");
      if (listener != null) {
        listener.onResult(new TaskResult(list, taskId));
      }
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), taskId));
      }
    }
  }
}
