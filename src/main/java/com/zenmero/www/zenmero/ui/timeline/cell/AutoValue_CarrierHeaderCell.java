/*
 * Immutable value behind CarrierHeaderCell that holds a carrier summary, a vehicle kind string and
 * an action list, each required to be non-null. equals and hashCode use all three, so two cells
 * are interchangeable whenever their parts are equal, and toString lists the parts in that same
 * order.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import com.zenmero.www.zenmero.toucan.model.ActionLink;
import com.zenmero.www.zenmero.toucan.model.CarrierSummary;

import java.util.List;

final class AutoValue_CarrierHeaderCell extends CarrierHeaderCell {

  private final CarrierSummary carrierSummary;
  private final String vehicleKind;
  private final List<ActionLink> actionList;

  AutoValue_CarrierHeaderCell(
      CarrierSummary carrierSummary,
      String vehicleKind,
      List<ActionLink> actionList) {
    // A null argument throws NullPointerException naming that argument; when several are null, the
    // first in parameter order is reported.
    if (carrierSummary == null) {
      throw new NullPointerException("Null carrierSummary");
    }
    this.carrierSummary = carrierSummary;
    if (vehicleKind == null) {
      throw new NullPointerException("Null vehicleKind");
    }
    this.vehicleKind = vehicleKind;
    if (actionList == null) {
      throw new NullPointerException("Null actionList");
    }
    this.actionList = actionList;
  }

  @Override
  public CarrierSummary carrierSummary() {
    return carrierSummary;
  }

  @Override
  public String vehicleKind() {
    return vehicleKind;
  }

  @Override
  public List<ActionLink> actionList() {
    return actionList;
  }

  @Override
  public String toString() {
    return "CarrierHeaderCell{"
        + "carrierSummary=" + carrierSummary + ", "
        + "vehicleKind=" + vehicleKind + ", "
        + "actionList=" + actionList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison goes through the abstract accessors, so any CarrierHeaderCell with equal parts is
    // equal to this one. vehicleKind is compared case-sensitively through String.equals.
    if (o instanceof CarrierHeaderCell) {
      CarrierHeaderCell that = (CarrierHeaderCell) o;
      return (this.carrierSummary.equals(that.carrierSummary()))
          && (this.vehicleKind.equals(that.vehicleKind()))
          && (this.actionList.equals(that.actionList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same fold as in the other cells: three rounds of multiplying by 1000003 and then xoring in
    // the field hash, with overflow wrapping.
    int h = 1;
    h *= 1000003;
    h ^= carrierSummary.hashCode();
    h *= 1000003;
    h ^= vehicleKind.hashCode();
    h *= 1000003;
    h ^= actionList.hashCode();
    return h;
  }

}
