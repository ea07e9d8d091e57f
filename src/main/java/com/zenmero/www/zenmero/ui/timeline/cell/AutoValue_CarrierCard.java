/*
 * Immutable value holder behind CarrierCard.create. It stores a carrier summary, a call-to-action
 * list and the from and to places, and refuses null for any of them. equals, hashCode and toString
 * cover all four properties, so cards built from equal parts compare equal and hash alike. The
 * list reference is stored without copying, so later changes to that list show through the card.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import com.zenmero.www.zenmero.toucan.model.ActionLink;
import com.zenmero.www.zenmero.toucan.model.CarrierSummary;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentPlace;

import java.util.List;

final class AutoValue_CarrierCard extends CarrierCard {

  private final CarrierSummary carrierSummary;
  private final List<ActionLink> callToActions;
  private final SegmentPlace fromPlace;
  private final SegmentPlace toPlace;

  AutoValue_CarrierCard(
      CarrierSummary carrierSummary,
      List<ActionLink> callToActions,
      SegmentPlace fromPlace,
      SegmentPlace toPlace) {
    // The properties are checked in parameter order, so the first null argument is the one named
    // in the exception message.
    if (carrierSummary == null) {
      throw new NullPointerException("Null carrierSummary");
    }
    this.carrierSummary = carrierSummary;
    if (callToActions == null) {
      throw new NullPointerException("Null callToActions");
    }
    this.callToActions = callToActions;
    if (fromPlace == null) {
      throw new NullPointerException("Null fromPlace");
    }
    this.fromPlace = fromPlace;
    if (toPlace == null) {
      throw new NullPointerException("Null toPlace");
    }
    this.toPlace = toPlace;
  }

  @Override
  public CarrierSummary carrierSummary() {
    return carrierSummary;
  }

  @Override
  public List<ActionLink> callToActions() {
    return callToActions;
  }

  @Override
  public SegmentPlace fromPlace() {
    return fromPlace;
  }

  @Override
  public SegmentPlace toPlace() {
    return toPlace;
  }

  @Override
  public String toString() {
    return "CarrierCard{"
        + "carrierSummary=" + carrierSummary + ", "
        + "callToActions=" + callToActions + ", "
        + "fromPlace=" + fromPlace + ", "
        + "toPlace=" + toPlace
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any CarrierCard, not just this class, and compares through the accessors, so another
    // implementation with equal properties also matches.
    if (o instanceof CarrierCard) {
      CarrierCard that = (CarrierCard) o;
      return (this.carrierSummary.equals(that.carrierSummary()))
          && (this.callToActions.equals(that.callToActions()))
          && (this.fromPlace.equals(that.fromPlace()))
          && (this.toPlace.equals(that.toPlace()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-then-xor fold: starting from 1, h becomes (h * 1000003) ^ fieldHash for each
    // property in order, and int overflow wraps silently. For example, one step from 1 with a
    // field hash of 5 gives 1000003 ^ 5 = 1000006.
    int h = 1;
    h *= 1000003;
    h ^= carrierSummary.hashCode();
    h *= 1000003;
    h ^= callToActions.hashCode();
    h *= 1000003;
    h ^= fromPlace.hashCode();
    h *= 1000003;
    h ^= toPlace.hashCode();
    return h;
  }

}
