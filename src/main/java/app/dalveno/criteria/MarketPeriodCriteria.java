/*
 * Serializable criteria made of a name, a market and a start/end Calendar pair. Setters store
 * whatever they receive, null included, and getters return the stored Calendar objects, so
 * mutating a returned date changes the criteria.
 */
package app.dalveno.criteria;

import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;
import java.util.Calendar;

public class MarketPeriodCriteria implements Serializable {

  private String name;
  private Calendar startDate;
  private Calendar endDate;
  private MarketDTO market;

  public Calendar getEndDate() {
    return endDate;
  }

  public MarketDTO getMarket() {
    return market;
  }

  public Calendar getStartDate() {
    return startDate;
  }

  public String getName() {
    return name;
  }

  public void setEndDate(Calendar endDate) {
    this.endDate = endDate;
  }

  public void setMarket(MarketDTO market) {
    this.market = market;
  }

  public void setStartDate(Calendar startDate) {
    this.startDate = startDate;
  }

  public void setName(String name) {
    this.name = name;
  }
}
