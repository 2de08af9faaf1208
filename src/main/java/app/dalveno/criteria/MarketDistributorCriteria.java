/*
 * Serializable bean holding a market, a distributor and an active flag, each null until set.
 */
package app.dalveno.criteria;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;

public class MarketDistributorCriteria implements Serializable {

  private MarketDTO market;
  private DistributorDTO distributor;
  /**
   * Boolean, not boolean: null is a third state apart from TRUE and FALSE, and a fresh instance
   * starts with null.
   */
  private Boolean active;

  public DistributorDTO getDistributor() {
    return distributor;
  }

  public MarketDTO getMarket() {
    return market;
  }

  public Boolean getActive() {
    return active;
  }

  public void setDistributor(DistributorDTO distributor) {
    this.distributor = distributor;
  }

  public void setActive(Boolean active) {
    this.active = active;
  }

  public void setMarket(MarketDTO market) {
    this.market = market;
  }
}
