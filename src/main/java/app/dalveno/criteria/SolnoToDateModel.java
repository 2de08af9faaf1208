/*
 * Observable date, market and SolnoToDTO selection for data binding, each setter firing its own
 * notifyPropertyChanged field id only when the reference changes.
 */
package app.dalveno.criteria;

import androidx.databinding.BaseObservable;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;

import java.util.Calendar;

public class SolnoToDateModel extends BaseObservable {
  private Calendar date;
  private MarketDTO market;
  private SolnoToDTO solnoTo;

  /**
   * Shallow copy sharing the source's Calendar and DTO objects; fields are set directly, so no
   * notification fires, and a null source returns null.
   */
  public static SolnoToDateModel copy(SolnoToDateModel src) {
    if (src == null) return null;
    SolnoToDateModel dest = new SolnoToDateModel();
    dest.date = src.date;
    dest.market = src.market;
    dest.solnoTo = src.solnoTo;
    return dest;
  }

  public Calendar getDate() {
    return date;
  }

  public MarketDTO getMarket() {
    return market;
  }

  public SolnoToDTO getSolnoTo() {
    return solnoTo;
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

  /**
   * Null is accepted and, after a non-null value, triggers a notification like any other change.
   */
  public void setSolnoTo(SolnoToDTO solnoTo) {
    if (this.solnoTo != solnoTo) {
      this.solnoTo = solnoTo;
      notifyPropertyChanged(96);
    }
  }
}
