/*
 * Holds a market and a date range as a data-binding observable; each setter notifies bound views
 * only when it replaces the stored value.
 */
package app.ims;

import androidx.databinding.BaseObservable;

import java.util.Calendar;

import app.entity.Market;

public class ImsDateRangeState extends BaseObservable {

    private Market market;

    private Calendar fromDate;
    private Calendar toDate;

    public static ImsDateRangeState copy(ImsDateRangeState source) {
        if (source == null) return null;

        // The copy shares the same Market and Calendar objects with the source, so changing a
        // Calendar in place shows in both.
        ImsDateRangeState copy = new ImsDateRangeState();
        copy.fromDate = source.fromDate;
        copy.toDate = source.toDate;
        copy.market = source.market;

        return copy;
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

    public void setToDate(Calendar toDate) {
        // Compares references, not contents. A different Calendar holding the same time still
        // notifies, while passing the same instance does nothing.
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
}
