/*
 * Serializable selection of product line, brand, group and type filters, each held on its own.
 * Setters assign without checking that, for example, the chosen group belongs to the chosen brand,
 * and any level may stay null.
 */
package app.dalveno.criteria;

import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductGroupDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.ProductTypeDTO;

import java.io.Serializable;

public class ProductHierarchyCriteria implements Serializable {

  /**
   * Fields start null, so a caller may set any subset of the four levels.
   */
  private ProductLineDTO line;
  private ProductBrandDTO brand;
  private ProductGroupDTO group;
  private ProductTypeDTO type;

  public ProductBrandDTO getBrand() {
    return brand;
  }

  public ProductGroupDTO getGroup() {
    return group;
  }

  public ProductLineDTO getLine() {
    return line;
  }

  public ProductTypeDTO getType() {
    return type;
  }

  public void setBrand(ProductBrandDTO brand) {
    this.brand = brand;
  }

  public void setGroup(ProductGroupDTO group) {
    this.group = group;
  }

  public void setLine(ProductLineDTO line) {
    this.line = line;
  }

  public void setType(ProductTypeDTO type) {
    this.type = type;
  }
}
