/*
 * JPA entity for table nms.dataset_resource_g3, adding a max_value column to what DatasetResource
 * already maps.
 */
package rs.zendenix.icmynet.model.nms.dataset;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(schema = "nms", name = "dataset_resource_g3")
public class DatasetResourceG3 extends DatasetResource {
  private static final long serialVersionUID = 1L;

  /**
   * A boxed Double, so a NULL column value stays null here instead of becoming 0.
   */
  @Column(name = "max_value")
  Double maxValue;

  public Double getMaxValue() {
    return maxValue;
  }

  public void setMaxValue(Double maxValue) {
    this.maxValue = maxValue;
  }
}
