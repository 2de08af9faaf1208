/*
 * Observable set of filter selections for data binding: a name plus market, customer, project and
 * ProjectTypeEntity filters. Every setter stores the new value and calls notifyPropertyChanged
 * with its own field id, but only when the value changes: setName tests through
 * ValidationUtils.isEqual, the others by object reference. The static copy gives a separate holder
 * whose later setter calls do not reach the source's listeners, though both still point at the
 * same filter objects.
 */
package app.dalveno.criteria;

import androidx.databinding.BaseObservable;

import util.ValidationUtils;
import app.model.CustomerFilter;
import app.entity.Market;
import app.entity.ProjectFilter;
import app.entity.ProjectTypeEntity;

public class NamedFilterModel extends BaseObservable {
  private String name;
  private Market marketFilter;
  private CustomerFilter customerFilter;
  private ProjectFilter projectFilter;
  private ProjectTypeEntity supplierFilter;

  /**
   * Copies references only and bypasses the setters, so creating the copy sends no notifications;
   * a null source yields null.
   */
  public static NamedFilterModel copy(NamedFilterModel src) {
    if (src == null) return null;
    NamedFilterModel dest = new NamedFilterModel();
    dest.name = src.name;
    dest.supplierFilter = src.supplierFilter;
    dest.projectFilter = src.projectFilter;
    dest.customerFilter = src.customerFilter;
    dest.marketFilter = src.marketFilter;
    return dest;
  }

  public String getName() {
    return name;
  }

  public Market getMarketFilter() {
    return marketFilter;
  }

  public CustomerFilter getCustomerFilter() {
    return customerFilter;
  }

  public ProjectFilter getProjectFilter() {
    return projectFilter;
  }

  public ProjectTypeEntity getSupplierFilter() {
    return supplierFilter;
  }

  public void setName(String name) {
    if (!ValidationUtils.isEqual(this.name, name)) {
      this.name = name;
      notifyPropertyChanged(6);
    }
  }

  public void setMarketFilter(Market marketFilter) {
    if (this.marketFilter != marketFilter) {
      this.marketFilter = marketFilter;
      notifyPropertyChanged(94);
    }
  }

  public void setCustomerFilter(CustomerFilter customerFilter) {
    if (this.customerFilter != customerFilter) {
      this.customerFilter = customerFilter;
      notifyPropertyChanged(127);
    }
  }

  public void setProjectFilter(ProjectFilter projectFilter) {
    if (this.projectFilter != projectFilter) {
      this.projectFilter = projectFilter;
      notifyPropertyChanged(163);
    }
  }

  public void setSupplierFilter(ProjectTypeEntity supplierFilter) {
    if (this.supplierFilter != supplierFilter) {
      this.supplierFilter = supplierFilter;
      notifyPropertyChanged(164);
    }
  }
}
