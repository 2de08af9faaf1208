package filter;

import java.util.Calendar;

import app.entity.Market;

/**
 * A from-to date range for list and report requests, with the market a report is narrowed to.
 */
public class DateFilter {

    private Calendar fromDate;
    private Calendar toDate;
    private Market market;

    public Calendar getFromDate() {
        return fromDate;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public Market getMarket() {
        return market;
    }

    public void setMarket(Market market) {
        this.market = market;
    }
}
