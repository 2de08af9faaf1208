/*
 * Fetches a filtered list of orders and delivers it to a ResultListener. execute() turns the
 * optional DealerSalesCriteria given to setFilter into a SearchCriteriaDTO, then registers and
 * enqueues the request. onListResponse unwraps the content list. A failed call gives the listener
 * an EmptyResult; a failed check gives an error dialog plus an EmptyResult, both tagged with
 * taskId.
 */
package app.order2;

import android.content.Context;

import app.api.PrimaryOrderApi;
import app.dalveno.criteria.DealerSalesCriteria;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrimaryOrderListResponse;
import com.dalveno.generic.response.PrimaryOrderListResponseData;
import com.dalveno.lovello.R;

import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import exception.ValidationException;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PrimaryOrderListTask extends BaseTask {

  public static Integer taskId = PrimaryOrderListTask.class.getName().hashCode();

  private DealerSalesCriteria filter;

  public PrimaryOrderListTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  public void setFilter(DealerSalesCriteria filter) {
    this.filter = filter;
  }

  @Override
  public void execute() {
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    PrimaryOrderApi api = apiClient.create(PrimaryOrderApi.class);
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    // Active is always requested; with no filter set, it is the only criterion sent.
    criteria.setActive(true);
    // The filter's general-purpose fields carry order values. Name is the approve filter, code the
    // order type, active the completion flag, approved the subordinates-only flag, and sequence
    // the user id.
    if (filter != null) {
      criteria.setApproveFilter(filter.getName());
      criteria.setOrderType(filter.getCode());
      criteria.setIsComplete(filter.getActive());
      if (filter.getDistributor() != null) {
        criteria.setDistributorId(filter.getDistributor().getId());
      }
      // Both dates go out as strings produced by DateUtils.formatDate rather than as date objects.
      criteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
      criteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
      if (filter.getMarket() != null) {
        // The single selected market is sent as a one-element id list.
        criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
      }
      // The payment type is sent by its name, converted from the display name the filter holds.
      criteria.setPaymentType(ValidationUtils.toPaymentType(filter.getDescription()));
      criteria.setSubordinatesOnly(filter.getApproved());
      criteria.setUserId(filter.getSequence());
    }
    Call<PrimaryOrderListResponse> call = api.getList(criteria);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<PrimaryOrderListResponse>(context) {

          @Override
          public void onFailure(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
          }

          @Override
          public void onSuccess(Response<PrimaryOrderListResponse> response) {
            hideProgress();
            onListResponse(response.body());
          }
        });
  }

  private void onListResponse(PrimaryOrderListResponse aux) {
    try {
      checkResponse(aux);
      PrimaryOrderListResponseData data = aux.getData();
      if (data == null) throw new ValidationException(name, "Data");
      List<PrimaryOrderDTO> list = data.getContent();
      // Only a null list is rejected; an empty list reaches the listener as a valid result.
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
