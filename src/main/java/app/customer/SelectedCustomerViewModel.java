/*
 * Holds the chosen customer in a plain field; with no LiveData, readers must call
 * getSelectedCustomer again to see a change.
 */
package app.customer;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.dalveno.generic.dto.CustomerDTO;

public class SelectedCustomerViewModel extends AndroidViewModel {
    private CustomerDTO selectedCustomer;

    public SelectedCustomerViewModel(Application application) {
        super(application);
    }

    public CustomerDTO getSelectedCustomer() {
        return selectedCustomer;
    }

    public void setSelectedCustomer(CustomerDTO customer) {
        this.selectedCustomer = customer;
    }
}
