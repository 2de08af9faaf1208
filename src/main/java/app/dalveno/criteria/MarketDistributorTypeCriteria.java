/*
 * Pairs a market with a distributor type for filtering; both start null and are stored and
 * returned as the same references, with no check that they belong together.
 */
package app.dalveno.criteria;

import com.dalveno.generic.dto.DistributorTypeDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;

public class MarketDistributorTypeCriteria implements Serializable {

  private MarketDTO market;
  private DistributorTypeDTO distributorType;

  public DistributorTypeDTO getDistributorType() {
    return distributorType;
  }

  public MarketDTO getMarket() {
    return market;
  }

  public void setDistributorType(DistributorTypeDTO distributorType) {
    this.distributorType = distributorType;
  }

  public void setMarket(MarketDTO market) {
    this.market = market;
  }
}
