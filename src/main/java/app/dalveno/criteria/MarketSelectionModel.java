/*
 * Observable holder of a market choice and a time filter for data binding.
 */
package app.dalveno.criteria;

import androidx.databinding.BaseObservable;

import app.entity.Market;
import filter.TimeFilter;

public class MarketSelectionModel extends BaseObservable {
  private TimeFilter timeFilter;
  private Market marketFilter;

  public Market getMarketFilter() {
    return marketFilter;
  }

  public TimeFilter getTimeFilter() {
    return timeFilter;
  }

  /**
   * Notifies listeners only when a different Market reference is set; a distinct object with the
   * same contents still triggers it.
   */
  public void setMarketFilter(Market marketFilter) {
    if (this.marketFilter != marketFilter) {
      this.marketFilter = marketFilter;
      notifyPropertyChanged(94);
    }
  }
}
