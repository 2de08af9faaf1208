/*
 * Fetches order amounts of products for one retailer from AlsaLorReportApi and passes the rows to
 * a ResultListener. Unlike the other report loaders, the DealerSalesCriteria is optional here and
 * the retailer id is required. Each criterion is read behind its own null check on the filter. The
 * callback routes a successful body to handleOrdersResponse, and a failure to an EmptyResult
 * tagged with requestId.
 */
package app.alsalor;

import android.content.Context;

import app.api.AlsaLorReportApi;
import app.dalveno.criteria.DealerSalesCriteria;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.OrderAmountOfProductByRetailerDto;
import com.dalveno.generic.response.OrderOfProductsByRetailerResponse;
import com.dalveno.generic.response.OrderOfProductsByRetailerResponseData;
import com.dalveno.lovello.R;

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

public class OrderByRetailerLoader extends BaseTask {
	/**
	 * Shared by all instances of this class; the listener uses it to recognise retailer order
	 * results.
	 */
	public static Integer requestId = OrderByRetailerLoader.class.getName().hashCode();

	public OrderByRetailerLoader(Context context, ResultListener listener) {
		super(context, listener);
	}

	public void loadOrdersByRetailer(DealerSalesCriteria filter, Long retailerId) {
		// Only a missing retailer id stops the request, and then the listener is not called.
		if (retailerId == null) return;
		Retrofit clientService = ApiClientFactory.createAuthenticatedService(context);
		// Every criterion checks filter for null first, so a null filter simply sends all criteria
		// as null. For example, with filter null and retailerId 5, only the retailer id is set.
		String name = (filter != null && filter.getName() != null) ? filter.getName() : null;
		String startDate = (filter != null && filter.getStartDate() != null) ? DateUtils.formatDate(filter.getStartDate()) : null;
		String endDate = (filter != null && filter.getEndDate() != null) ? DateUtils.formatDate(filter.getEndDate()) : null;
		List<Long> marketIdList = (filter != null && filter.getMarket() != null) ? Collections.singletonList(filter.getMarket().getId()) : null;
		Long distributorId = (filter != null && filter.getDistributor() != null) ? filter.getDistributor().getId() : null;
		AlsaLorReportApi service = clientService.create(AlsaLorReportApi.class);
		// The retailer id takes the final argument slot, where the other report loaders pass a
		// customer id. The filter's customer is never read here.
		Call<OrderOfProductsByRetailerResponse> call = service.getOrderOfProductsByRetailer(startDate, endDate, name, marketIdList, distributorId, retailerId);
		showProgress();
		addCall(call);
		call.enqueue(new ApiCallback<OrderOfProductsByRetailerResponse>(context) {

			@Override
			public void onFailure(Throwable t) {
				hideProgress();
				if (listener != null) {
					// Transport failures give an EmptyResult and show no dialog from this class.
					TaskResult result = new TaskResult(new EmptyResult(), requestId);
					listener.onResult(result);
				}
			}

			@Override
			public void onSuccess(Response<OrderOfProductsByRetailerResponse> response) {
				hideProgress();
				handleOrdersResponse(response.body());
			}
		});
	}

	/**
	 * The response, its data and its content list are checked in turn. Any failing step shows
	 * ex.getMessage() in an error dialog and then sends an EmptyResult, while an empty list is
	 * delivered as a normal result.
	 */
	private void handleOrdersResponse(OrderOfProductsByRetailerResponse ordersResponse) {
		try {
			// Check response
			checkResponse(ordersResponse);
			// Is Data okay?
			OrderOfProductsByRetailerResponseData data = ordersResponse.getData();
			if (data == null) throw new ValidationException(name, "Data");
			// Is List okay?
			List<OrderAmountOfProductByRetailerDto> list = data.getContent();
			if (list == null) throw new ValidationException(name, "List");
			// return data
			if (listener != null) {
				TaskResult result = new TaskResult(list, requestId);
				listener.onResult(result);
			}
		} catch (Exception ex) {
			// Show error dialog
			DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
			// return data
			if (listener != null) {
				TaskResult result = new TaskResult(new EmptyResult(), requestId);
				listener.onResult(result);
			}
		}
	}
}
