/*
 * Bundles a customer, distributor, project, name and date window for project-level filtering, in a
 * bean whose accessors copy nothing. Serializing an instance also writes the referenced DTOs, so
 * it fails if any of them is not serializable.
 */
package app.dalveno.criteria;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProjectDTO;

import java.io.Serializable;
import java.util.Calendar;

public class CustomerProjectCriteria implements Serializable {

  private String name;
  private Calendar startDate;
  private Calendar endDate;
  private DistributorDTO distributor;
  private CustomerDTO customer;
  /**
   * Starts null like every field here; nothing in this class requires a project to be set before
   * the criteria is used.
   */
  private ProjectDTO project;

  public CustomerDTO getCustomer() {
    return customer;
  }

  public DistributorDTO getDistributor() {
    return distributor;
  }

  public Calendar getEndDate() {
    return endDate;
  }

  public ProjectDTO getProject() {
    return project;
  }

  public Calendar getStartDate() {
    return startDate;
  }

  public String getName() {
    return name;
  }

  public void setCustomer(CustomerDTO customer) {
    this.customer = customer;
  }

  public void setDistributor(DistributorDTO distributor) {
    this.distributor = distributor;
  }

  public void setEndDate(Calendar endDate) {
    this.endDate = endDate;
  }

  public void setProject(ProjectDTO project) {
    this.project = project;
  }

  public void setStartDate(Calendar startDate) {
    this.startDate = startDate;
  }

  public void setName(String name) {
    this.name = name;
  }
}
