/*
 * Serializable wrapper around a single MarketDTO selection, null until setMarket is called.
 */
package app.dalveno.criteria;

import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;

public class MarketCriteria implements Serializable {

  private MarketDTO market;

  public MarketDTO getMarket() {
    return market;
  }

  public void setMarket(MarketDTO market) {
    this.market = market;
  }
}
