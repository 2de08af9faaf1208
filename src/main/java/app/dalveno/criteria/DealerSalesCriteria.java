/*
 * Collects the filters a dealer sales query may use: name, code and description text, a date
 * window, market, distributor, dealer and customer selections, approval and activity states and a
 * sequence number. It is a plain Serializable bean, so setters store values unchecked and getters
 * return the stored references. Every field is an object type, so each starts null and null can
 * stand for a value left unset.
 */
package app.dalveno.criteria;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;
import java.util.Calendar;

public class DealerSalesCriteria implements Serializable {

  private String name;
  private String code;
  /**
   * Boolean rather than boolean gives three states, null, TRUE and FALSE; unboxing a null result
   * from getApproved or getActive into a boolean throws NullPointerException.
   */
  private Boolean approved;
  private Calendar startDate;
  private Calendar endDate;
  private MarketDTO market;
  private String description;
  private DistributorDTO distributor;
  private DealerDTO dealer;
  private CustomerDTO customer;
  private Boolean active;
  /**
   * Long allows null, and the same unboxing rule applies when a caller reads it into a long.
   */
  private Long sequence;

  public String getName() {
    return name;
  }

  public Boolean getActive() {
    return active;
  }

  public CustomerDTO getCustomer() {
    return customer;
  }

  public DealerDTO getDealer() {
    return dealer;
  }

  public DistributorDTO getDistributor() {
    return distributor;
  }

  public Calendar getEndDate() {
    return endDate;
  }

  public MarketDTO getMarket() {
    return market;
  }

  public String getCode() {
    return code;
  }

  public String getDescription() {
    return description;
  }

  public Calendar getStartDate() {
    return startDate;
  }

  public Boolean getApproved() {
    return approved;
  }

  public Long getSequence() {
    return sequence;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setApproved(Boolean approved) {
    this.approved = approved;
  }

  public void setCustomer(CustomerDTO customer) {
    this.customer = customer;
  }

  public void setDealer(DealerDTO dealer) {
    this.dealer = dealer;
  }

  public void setDistributor(DistributorDTO distributor) {
    this.distributor = distributor;
  }

  public void setEndDate(Calendar endDate) {
    this.endDate = endDate;
  }

  public void setMarket(MarketDTO market) {
    this.market = market;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setStartDate(Calendar startDate) {
    this.startDate = startDate;
  }

  public void setActive(Boolean active) {
    this.active = active;
  }

  public void setSequence(Long sequence) {
    this.sequence = sequence;
  }
}
