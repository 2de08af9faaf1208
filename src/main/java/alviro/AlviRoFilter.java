/*
 * Observable filter for the return list, holding an optional customer, distributor, market and
 * from/to date range. Each setter notifies data binding only when the reference changes, and copy
 * makes an unbound duplicate so edits can be made apart from the original before they are applied.
 */
package alviro;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;

import java.util.Calendar;

import app.entity.Market;

// The numbers passed to notifyPropertyChanged are the generated BR property ids.
public class AlviRoFilter extends androidx.databinding.BaseObservable {
    private com.dalveno.generic.dto.DistributorDTO distributor;
    private Calendar toDate;
    private Market market;
    private Calendar fromDate;
    private CustomerDTO customer;

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public Market getMarket() {
        return market;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public void setCustomer(CustomerDTO customer) {
        // Compares references rather than equals: a different but equal object still notifies, and
        // setting the same object again does nothing.
        if (this.customer != customer) {
            this.customer = customer;
            notifyPropertyChanged(17);
        }
    }

    public void setDistributor(DistributorDTO distributor) {
        if (this.distributor != distributor) {
            this.distributor = distributor;
            notifyPropertyChanged(32);
        }
    }

    public void setToDate(Calendar toDate) {
        if (this.toDate != toDate) {
            this.toDate = toDate;
            notifyPropertyChanged(42);
        }
    }

    public void setMarket(Market market) {
        if (this.market != market) {
            this.market = market;
            notifyPropertyChanged(94);
        }
    }

    public void setFromDate(Calendar fromDate) {
        if (this.fromDate != fromDate) {
            this.fromDate = fromDate;
            notifyPropertyChanged(165);
        }
    }

    /**
     * Returns null for null. Only references are copied, so source and copy share the same
     * Calendar, Market and DTO objects; fields are assigned directly, so no change notification
     * fires.
     */
    public static AlviRoFilter copy(AlviRoFilter src) {
        if (src == null) {
            return null;
        } else {
            AlviRoFilter copy = new AlviRoFilter();
            copy.fromDate = src.fromDate;
            copy.toDate = src.toDate;
            copy.market = src.market;
            copy.distributor = src.distributor;
            copy.customer = src.customer;
            return copy;
        }
    }
}
