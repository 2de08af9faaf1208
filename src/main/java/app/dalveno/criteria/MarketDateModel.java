/*
 * Observable date and market selection for data binding; each setter raises its own
 * notifyPropertyChanged field id only when a different object reference is assigned, so
 * reassigning the same instance is silent.
 */
package app.dalveno.criteria;

import androidx.databinding.BaseObservable;

import com.dalveno.generic.dto.MarketDTO;

import java.util.Calendar;

public class MarketDateModel extends BaseObservable {
  private Calendar date;
  private MarketDTO market;

  public Calendar getDate() {
    return date;
  }

  public MarketDTO getMarket() {
    return market;
  }

  public void setDate(Calendar date) {
    if (this.date != date) {
      this.date = date;
      notifyPropertyChanged(10);
    }
  }

  public void setMarket(MarketDTO market) {
    if (this.market != market) {
      this.market = market;
      notifyPropertyChanged(94);
    }
  }
}
