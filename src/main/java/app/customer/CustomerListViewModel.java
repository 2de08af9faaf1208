/*
 * Keeps a customer list in a MutableLiveData for observers; appendCustomers merges new items onto
 * the current value, while setCustomers and clearCustomers replace it.
 */
package app.customer;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CustomerDTO;

import util.ValidationUtils;

import java.util.List;

/**
 * View model holding a list of customers.
 */
public class CustomerListViewModel extends AndroidViewModel {

  private MutableLiveData<List<CustomerDTO>> customers = new MutableLiveData<>();

  public CustomerListViewModel(Application application) {
    super(application);
  }

  public void appendCustomers(List<CustomerDTO> customers) {
    // The current value is the base, so appending after clearCustomers starts from null;
    // ValidationUtils.appendItems decides how null is handled.
    List<CustomerDTO> appendedCustomers =
        ValidationUtils.appendItems(this.getCustomers().getValue(), customers);
    // setValue publishes synchronously and must be called on the main thread.
    this.setCustomers(appendedCustomers);
  }

  public MutableLiveData<List<CustomerDTO>> getCustomers() {
    return customers;
  }

  public void clearCustomers() {
    setCustomers(null);
  }

  public void setCustomers(List<CustomerDTO> customers) {
    this.customers.setValue(customers);
  }
}
