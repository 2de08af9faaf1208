/*
 * Holds the sheet's filter choices as a data-binding observable, so bound views refresh when a
 * choice changes. Getters only read fields, and each setter stores its value and fires
 * notifyPropertyChanged only when the reference actually changes.
 */
package app.customer;

import androidx.databinding.BaseObservable;

import com.dalveno.generic.dto.DistributorDTO;

import java.util.Calendar;

import entity.BonusItem;
import entity.CartItem;
import entity.CustomerType;
import app.entity.Market;
import entity.ProductFilter;

public class FilterModel extends BaseObservable {

  /**
   * Every field starts null, and the sheet writes null back to a field to clear that choice.
   */
  private CustomerType region;
  private ProductFilter zone;
  private DistributorDTO distributor;
  private BonusItem product;
  private CartItem brand;
  private Calendar fromDate;
  private Calendar toDate;
  private Market outlet;

  public CustomerType getRegion() {
    return region;
  }

  public ProductFilter getZone() {
    return zone;
  }

  public DistributorDTO getDistributor() {
    return distributor;
  }

  public BonusItem getProduct() {
    return product;
  }

  public CartItem getBrand() {
    return brand;
  }

  public Calendar getFromDate() {
    return fromDate;
  }

  public Calendar getToDate() {
    return toDate;
  }

  public Market getOutlet() {
    return outlet;
  }

  public void setRegion(CustomerType region) {
    // The check compares references, not equals(), so an equal but distinct object is still stored
    // and notified, while setting the same object again, or null over null, does nothing.
    if (this.region != region) {
      this.region = region;
      // The integer is the binding property id handed to listeners; each setter uses its own fixed
      // id, which must stay in step with the ids the bindings listen for.
      notifyPropertyChanged(18);
    }
  }

  public void setZone(ProductFilter zone) {
    if (this.zone != zone) {
      this.zone = zone;
      notifyPropertyChanged(122);
    }
  }

  public void setDistributor(DistributorDTO distributor) {
    if (this.distributor != distributor) {
      this.distributor = distributor;
      notifyPropertyChanged(32);
    }
  }

  public void setProduct(BonusItem product) {
    if (this.product != product) {
      this.product = product;
      notifyPropertyChanged(119);
    }
  }

  public void setBrand(CartItem brand) {
    if (this.brand != brand) {
      this.brand = brand;
      notifyPropertyChanged(118);
    }
  }

  public void setFromDate(Calendar fromDate) {
    // Calendar is mutable and the model keeps the caller's instance, so later edits to that
    // Calendar change this filter without any notification.
    if (this.fromDate != fromDate) {
      this.fromDate = fromDate;
      notifyPropertyChanged(165);
    }
  }

  public void setToDate(Calendar toDate) {
    if (this.toDate != toDate) {
      this.toDate = toDate;
      notifyPropertyChanged(42);
    }
  }

  public void setOutlet(Market outlet) {
    if (this.outlet != outlet) {
      this.outlet = outlet;
      notifyPropertyChanged(94);
    }
  }
}
