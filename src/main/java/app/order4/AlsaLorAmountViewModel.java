/*
 * Holds a retailer's per-product order amounts and a success flag as LiveData for a screen to
 * observe, plus a plain retailer id; the post methods feed both LiveData values and may be called
 * from a background thread.
 */
package app.order4;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.microservice.OrderAmountOfProductByRetailerDto;

import java.util.List;

public class AlsaLorAmountViewModel extends ViewModel {

  private MutableLiveData<List<OrderAmountOfProductByRetailerDto>> orderAmounts;
  private MutableLiveData<Boolean> success;
  /**
   * Plain field, not LiveData, so changing it notifies no observer; it is null until setRetailerId
   * runs.
   */
  private Long retailerId;

  public AlsaLorAmountViewModel() {
    this.orderAmounts = new MutableLiveData<>();
    this.success = new MutableLiveData<>();
  }

  public LiveData<List<OrderAmountOfProductByRetailerDto>> getOrderAmounts() {
    return orderAmounts;
  }

  public Long getRetailerId() {
    return retailerId;
  }

  public LiveData<Boolean> getSuccess() {
    return success;
  }

  public void postOrderAmounts(List<OrderAmountOfProductByRetailerDto> orderAmounts) {
    this.orderAmounts.postValue(orderAmounts);
  }

  public void setRetailerId(Long retailerId) {
    this.retailerId = retailerId;
  }

  public void postSuccess(Boolean success) {
    this.success.postValue(success);
  }
}
