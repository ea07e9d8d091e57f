/*
 * Concrete value type behind AgencyPricingCell. It stores both fields once and rejects a null
 * summary. It derives toString, equals and hashCode from both fields, so cells compare by content
 * rather than by identity.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell;

import com.zenmero.www.zenmero.toucan.model.TicketSummary;

final class AutoValue_AgencyPricingCell extends AgencyPricingCell {

  private final TicketSummary ticketSummary;

  private final boolean showTicketIcon;

  AutoValue_AgencyPricingCell(
      TicketSummary ticketSummary,
      boolean showTicketIcon) {
    // Checking here lets equals and hashCode call ticketSummary without their own null guards.
    if (ticketSummary == null) {
      throw new NullPointerException("Null ticketSummary");
    }
    this.ticketSummary = ticketSummary;
    this.showTicketIcon = showTicketIcon;
  }

  @Override
  public TicketSummary ticketSummary() {
    return ticketSummary;
  }

  @Override
  public boolean showTicketIcon() {
    return showTicketIcon;
  }

  @Override
  public String toString() {
    return "AgencyPricingCell{"
        + "ticketSummary=" + ticketSummary + ", "
        + "showTicketIcon=" + showTicketIcon
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matching on the abstract type and reading the other side through its accessors lets any
    // AgencyPricingCell implementation compare equal by content.
    if (o instanceof AgencyPricingCell) {
      AgencyPricingCell that = (AgencyPricingCell) o;
      return this.ticketSummary.equals(that.ticketSummary())
          && this.showTicketIcon == that.showTicketIcon();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= ticketSummary.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h$ ^= showTicketIcon ? 1231 : 1237;
    return h$;
  }
}
