/*
 * A serializable filter for target results that holds a date as a Calendar, a market and a field
 * DTO; each part is optional and starts null. The Calendar is stored by reference, so later
 * changes made to it elsewhere show through this filter.
 */
package app.model;

import com.dalveno.generic.dto.microservice.MarketDto;
import com.dalveno.generic.dto.microservice.TeltaFenFieldDto;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Filter for target achievements
 */
public class TargetFilter implements Serializable {

    private Calendar date;

    private MarketDto market;

    private TeltaFenFieldDto field;

    public Calendar getDate() {
        return date;
    }

    public MarketDto getMarket() {
        return market;
    }

    public TeltaFenFieldDto getField() {
        return field;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setMarket(MarketDto market) {
        this.market = market;
    }

    public void setField(TeltaFenFieldDto field) {
        this.field = field;
    }
}
