/*
 * Wires a CarrierHeaderCellViewHolder to its layout. The constructor finds the agency logo, agency
 * name and refer button inside the given item view and stores them on the holder's fields. It then
 * reads a color and a pixel dimension from that view's context. unbind reverses the view lookups
 * so the holder no longer references those views, and it can run only once per binding.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public class CarrierHeaderCellViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being wired. unbind sets this to null, which marks the binding as spent.
   */
  private CarrierHeaderCellViewHolder target;

  @UiThread
  public CarrierHeaderCellViewHolder_ViewBinding(CarrierHeaderCellViewHolder target, View source) {
    this.target = target;

    target.agencyLogoView = Utils.findRequiredViewAsType(source, R.id.agency_logo, "field 'agencyLogoView'", ImageView.class);
    target.agencyNameTextView = Utils.findRequiredViewAsType(source, R.id.agency_name, "field 'agencyNameTextView'", TextView.class);
    target.referButtonView = Utils.findRequiredViewAsType(source, R.id.refer_button, "field 'referButtonView'", Button.class);
    // The color and padding come from the source view's own context and resources, not from any
    // other context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.lightGrey = ContextCompat.getColor(context, R.color.lightGrey);
    target.placeholderPadding = res.getDimensionPixelSize(R.dimen.operator_icon_placeholder_padding);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarrierHeaderCellViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three view fields are cleared. lightGrey and placeholderPadding are ints and keep
    // their values.
    target.agencyLogoView = null;
    target.agencyNameTextView = null;
    target.referButtonView = null;
  }
}
