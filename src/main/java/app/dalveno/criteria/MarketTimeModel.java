/*
 * Observable date, market and time-filter selection for data binding, with a static copy. Each
 * setter fires notifyPropertyChanged with its own field id only when the new reference differs
 * from the stored one.
 */
package app.dalveno.criteria;

import androidx.databinding.BaseObservable;

import java.util.Calendar;

import app.entity.Market;
import filter.TimeFilter;

public class MarketTimeModel extends BaseObservable {
  private Calendar date;
  private Market marketFilter;

  private TimeFilter timeFilter;

  /**
   * Shallow copy that shares the Calendar, Market and TimeFilter objects with the source; it
   * writes fields directly, so no notification fires, and it returns null for a null source.
   */
  public static MarketTimeModel copy(MarketTimeModel src) {
    if (src == null) return null;
    MarketTimeModel dest = new MarketTimeModel();
    dest.date = src.date;
    dest.marketFilter = src.marketFilter;
    dest.timeFilter = src.timeFilter;
    return dest;
  }

  public Market getMarketFilter() {
    return marketFilter;
  }

  public Calendar getDate() {
    return date;
  }

  public TimeFilter getTimeFilter() {
    return timeFilter;
  }

  public void setMarketFilter(Market marketFilter) {
    if (this.marketFilter != marketFilter) {
      this.marketFilter = marketFilter;
      notifyPropertyChanged(94);
    }
  }

  public void setDate(Calendar date) {
    if (this.date != date) {
      this.date = date;
      notifyPropertyChanged(10);
    }
  }

  public void setTimeFilter(TimeFilter timeFilter) {
    if (this.timeFilter != timeFilter) {
      this.timeFilter = timeFilter;
      notifyPropertyChanged(197);
    }
  }
}
