package app.order3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.OrderBaseDTO;

import java.util.List;

/**
 * The order shown on the order details layout, its customer and returned items, and what the
 * user may do with it: act on it before or after it is processed, give a discount, see its
 * payment status.
 */
public class OrderDetailViewModel extends ViewModel {

    private final MutableLiveData<OrderBaseDTO> order = new MutableLiveData<>();
    private final MutableLiveData<CustomerDTO> customer = new MutableLiveData<>();
    private final MutableLiveData<List<?>> returnList = new MutableLiveData<>();
    private boolean processed;
    private boolean discountAllowed;
    private boolean actBeforeProcessing;
    private boolean actAfterProcessing;
    private boolean paymentStatus;

    public LiveData<OrderBaseDTO> getOrder() {
        return order;
    }

    public void setOrder(OrderBaseDTO order) {
        this.order.setValue(order);
    }

    public LiveData<CustomerDTO> getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer.setValue(customer);
    }

    public LiveData<List<?>> getReturnList() {
        return returnList;
    }

    public void setReturnList(List<?> returnList) {
        this.returnList.setValue(returnList);
    }

    public boolean isProcessed() {
        return processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public boolean isDiscountAllowed() {
        return discountAllowed;
    }

    public void setDiscountAllowed(boolean discountAllowed) {
        this.discountAllowed = discountAllowed;
    }

    public boolean canActBeforeProcessing() {
        return actBeforeProcessing;
    }

    public void setActBeforeProcessing(boolean actBeforeProcessing) {
        this.actBeforeProcessing = actBeforeProcessing;
    }

    public boolean canActAfterProcessing() {
        return actAfterProcessing;
    }

    public void setActAfterProcessing(boolean actAfterProcessing) {
        this.actAfterProcessing = actAfterProcessing;
    }

    public boolean hasPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(boolean paymentStatus) {
        this.paymentStatus = paymentStatus;
    }
}
