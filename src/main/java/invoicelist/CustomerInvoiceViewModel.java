package invoicelist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;

import java.util.List;

/**
 * The customer invoices the list screen shows, as InvoiceListTask last delivered them.
 */
public class CustomerInvoiceViewModel extends ViewModel {

    private final MutableLiveData<List<CustomerInvoiceListDTO>> invoices = new MutableLiveData<>();

    public LiveData<List<CustomerInvoiceListDTO>> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<CustomerInvoiceListDTO> invoices) {
        this.invoices.setValue(invoices);
    }
}
