/*
 * Fetches the invoiced total for one day, optionally limited to one market, and reports it as a
 * Double. execute reads the filter, which may be set through setFilter or the public field. It
 * turns any market into a one-element id list and any date into a formatted string, and sends
 * both, with absent parts going as null. The callback hides progress and then takes one of two
 * paths. On failure it reports an EmptyResult. Otherwise handleTotalResponse validates the body.
 */
package invoice;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.response.InvoiceTotalOfDayResponse;
import com.dalveno.generic.response.InvoiceTotalOfDayResponseData;
import com.dalveno.lovello.R;

import api.InvoiceService;

import app.dalveno.criteria.MarketDateModel;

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
 * Invoice total of day
 *
 */
public class InvoiceTotalOfDayLoader extends BaseTask {

  public static Integer tag = InvoiceTotalOfDayLoader.class.getName().hashCode();

  /**
   * Public and also settable through setFilter; execute reads whatever value it holds when called.
   */
  public MarketDateModel filter;

  public InvoiceTotalOfDayLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * A null data block or null total raises a ValidationException, which shows an error dialog and
   * reports an EmptyResult; otherwise the total itself is the result object.
   */
  private void handleTotalResponse(InvoiceTotalOfDayResponse response) {
    try {
      checkResponse(response);
      InvoiceTotalOfDayResponseData data = response.getData();
      if (data == null) throw new ValidationException(name, "Data");
      Double total = data.getTotal();
      if (total == null) throw new ValidationException(name, "List");
      if (listener != null) {
        listener.onResult(new TaskResult(total, tag));
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), tag));
      }
    }
  }

  public void setFilter(MarketDateModel filter) {
    this.filter = filter;
  }

  @Override
  public void execute() {
    Retrofit client = ApiClientFactory.createApiService(context);
    InvoiceService service = client.create(InvoiceService.class);
    // Both stay null unless the filter supplies them, so with no filter the request carries
    // neither a date nor a market list.
    List<Long> marketId = null;
    String invoiceDate = null;
    if (filter != null) {
      if (filter.getMarket() != null) {
        // For a market with id 4, marketId becomes [4].
        marketId = Collections.singletonList(filter.getMarket().getId());
      }
      if (filter.getDate() != null) {
        invoiceDate = DateUtils.formatDate(filter.getDate());
      }
    }
    Call<InvoiceTotalOfDayResponse> call = service.getTotalOfDay(invoiceDate, marketId);
    // Progress is shown before enqueueing so the dialog spans the request; each callback hides it.
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<InvoiceTotalOfDayResponse>(context) {
          @Override
          public void onFailure(Throwable e) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), tag));
            }
          }

          @Override
          public void onSuccess(Response<InvoiceTotalOfDayResponse> response) {
            hideProgress();
            handleTotalResponse(response.body());
          }
        });
  }
}
