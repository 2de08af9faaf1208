/*
 * Holds a customer invoice list for observers as LiveData, read-only through getInvoiceList; the
 * constructor hands the application context to loadContext once.
 */
package app.fenrobex;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;

public class InvoiceListViewModel extends AndroidViewModel {

    private final MutableLiveData<CustomerInvoiceListDTO> invoiceList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> savedFlag = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deletedFlag = new MutableLiveData<>();

    public InvoiceListViewModel(Application application) {
        super(application);
        this.loadContext(application.getApplicationContext());
    }

    /**
     * Only the invoice list is exposed; callers get it as read-only LiveData and cannot write to
     * it through this getter.
     */
    public LiveData<CustomerInvoiceListDTO> getInvoiceList() {
        return invoiceList;
    }

    public void loadContext(Context context) {

    }
}
