/*
 * Loads customer invoices matching an optional status, date range, market and order id, and
 * delivers the invoice list to the ResultListener. execute turns the stored filter and order id
 * into a SearchCriteriaDTO and sends it through a service from ApiClientFactory.createApiService,
 * showing progress while the request runs. The callback hides progress and then takes one of two
 * paths. On failure it reports an EmptyResult. Otherwise handleListResponse pulls the content list
 * out of the response data.
 */
package invoice;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerInvoiceListResponse;
import com.dalveno.generic.response.CustomerInvoiceListResponseData;
import com.dalveno.lovello.R;

import api.InvoiceService;

import app.dalveno.criteria.CustomerMarketPeriodCriteria;

import util.DateUtils;
import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

/**
 * Customer Invoice list loader
 *
 */
public class CustomerInvoiceListLoader extends BaseTask {

  public static Integer tag = CustomerInvoiceListLoader.class.getName().hashCode();

  private CustomerMarketPeriodCriteria filter;
  private Long orderId;

  public CustomerInvoiceListLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * A null data block or null content list raises a ValidationException, which leads to an error
   * dialog and an EmptyResult; otherwise the content list itself is the result object.
   */
  private void handleListResponse(CustomerInvoiceListResponse response) {
    try {
      checkResponse(response);
      CustomerInvoiceListResponseData data = response.getData();
      if (data == null) throw new ValidationException(name, "Data");
      List<CustomerInvoiceDTO> list = data.getContent();
      if (list == null) throw new ValidationException(name, "Details");
      if (listener != null) {
        listener.onResult(new TaskResult(list, tag));
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), tag));
      }
    }
  }

  public void setFilter(CustomerMarketPeriodCriteria filter) {
    this.filter = filter;
  }

  public void setOrderId(Long orderId) {
    this.orderId = orderId;
  }

  @Override
  public void execute() {
    Retrofit client = ApiClientFactory.createApiService(context);
    InvoiceService service = client.create(InvoiceService.class);
    // With no filter set, only the order id goes into the criteria, leaving status, dates and
    // markets unset.
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    if (filter != null) {
      // The filter's name is what the server receives as the invoice status filter.
      criteria.setInvoiceStatusFilter(filter.getName());
      criteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
      criteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
      if (filter.getMarket() != null) {
        // A single market becomes a one-element id list; for a market with id 7 the criteria carry
        // [7]. Without a market the id list is left unset.
        criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
      }
    }
    // Applied whether or not a filter exists, and null if setOrderId was never called.
    criteria.setOrderId(orderId);
    Call<CustomerInvoiceListResponse> call = service.getCustomerInvoices(criteria);
    // Progress is shown before enqueueing so it spans the request; both callbacks hide it.
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<CustomerInvoiceListResponse>(context) {
          @Override
          public void onFailure(Throwable e) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), tag));
            }
          }

          @Override
          public void onSuccess(Response<CustomerInvoiceListResponse> response) {
            hideProgress();
            handleListResponse(response.body());
          }
        });
  }
}
