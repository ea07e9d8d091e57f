/*
 * Holds the price data for one agency cell: a TicketSummary plus a flag for whether the ticket
 * icon appears. The cell always reports the agency price layout.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.TicketSummary;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;

@AutoValue
public abstract class AgencyPricingCell implements Renderable {

  protected AgencyPricingCell() {
    // Used by subclass
  }

  public static final int LAYOUT_RES = R.layout.agency_cell_price_view;
  @Override
  public int layoutRes() {
    return LAYOUT_RES;
  }

  /**
   * The concrete subclass throws NullPointerException for a null ticketSummary, so a bad summary
   * fails here, not when the cell is later compared or rendered.
   */
  public static AgencyPricingCell create(TicketSummary ticketSummary, boolean showTicketIcon) {
    return new AutoValue_AgencyPricingCell(ticketSummary, showTicketIcon);
  }

  public abstract TicketSummary ticketSummary();

  public abstract boolean showTicketIcon();
}
