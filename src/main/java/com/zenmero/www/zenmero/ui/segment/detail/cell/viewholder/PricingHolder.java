/*
 * Shows a ticket class title and its formatted price, optionally with a ticket icon before the
 * title. ButterKnife fills the two views and two start-padding sizes in the constructor. bind sets
 * icon and padding together so the title sits correctly with or without the icon.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.auto.factory.AutoFactory;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.TicketSummary;
import com.zenmero.www.zenmero.ui.misc.PriceFormatter;
import com.zenmero.www.zenmero.ui.segment.detail.cell.AgencyPricingCell;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

import java.util.Locale;

@AutoFactory
class PricingHolder extends RenderableViewHolder<AgencyPricingCell> {
  @BindView(R.id.pricing_title) TextView titleView;
  @BindView(R.id.pricing_amount) TextView amountView;
  @BindDimen(R.dimen.list_text_start_padding) int textStartPadding;
  @BindDimen(R.dimen.list_icon_start_padding) int iconStartPadding;

  public PricingHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override public void bind(AgencyPricingCell agencyCell) {
    TicketSummary ticketSummary = agencyCell.ticketSummary();

    // Set title.
    if (TextUtils.isEmpty(ticketSummary.getName())) {
      titleView.setText(R.string.segment_agency_ticket_class_default_title);
    } else {
      titleView.setText(ticketSummary.getName());
    }

    // Set amount.
    amountView.setText(PriceFormatter.format(ticketSummary.getPrice(), Locale.getDefault()));
    // Both branches set icon and padding, so a recycled row never keeps the other case's look.
    // With the icon the title starts at iconStartPadding; without it, at textStartPadding.
    if (agencyCell.showTicketIcon()) {
      titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_ticket, 0, 0, 0);
      titleView.setPaddingRelative(iconStartPadding, 0, 0, 0);
    } else {
      titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
      titleView.setPaddingRelative(textStartPadding, 0, 0, 0);
    }
  }
}
