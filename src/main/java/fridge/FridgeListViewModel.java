package fridge;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.microservice.FridgeDto;

import java.util.List;

/**
 * The retailer whose fridges are listed, and the fridges as FridgeListByRetailerTask last
 * delivered them.
 */
public class FridgeListViewModel extends ViewModel {

    private final MutableLiveData<List<FridgeDto>> fridges = new MutableLiveData<>();
    private CustomerDTO customer;

    public LiveData<List<FridgeDto>> getFridges() {
        return fridges;
    }

    public void setFridges(List<FridgeDto> fridges) {
        this.fridges.setValue(fridges);
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    /**
     * The add button hides while the list scrolls down, once there are fridges to scroll.
     */
    public boolean isAutoHideFab() {
        List<FridgeDto> list = fridges.getValue();
        return list != null && !list.isEmpty();
    }
}
