/*
 * Fills CarrierCardViewHolder's bound fields from its item view: each view is looked up by id and
 * must exist with the expected type, then the grey colour and two pixel dimensions are read from
 * resources. ButterKnife.bind in the holder's constructor creates this object. unbind nulls the
 * view fields and can run only once per binding.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public class CarrierCardViewHolder_ViewBinding implements Unbinder {
  private CarrierCardViewHolder target;

  @UiThread
  public CarrierCardViewHolder_ViewBinding(CarrierCardViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the item layout or the view
    // has a different type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", ViewGroup.class);
    target.webUrlView = Utils.findRequiredViewAsType(source, R.id.web_url, "field 'webUrlView'", TextView.class);
    target.transitIconList = Utils.findRequiredViewAsType(source, R.id.transit_image_list, "field 'transitIconList'", RecyclerView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneView'", ViewGroup.class);
    target.phoneUrlView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneUrlView'", TextView.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailView'", ViewGroup.class);
    target.emailAddressView = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailAddressView'", TextView.class);
    // The schedule and booking rows are only found, not cast, since their fields are plain View.
    target.scheduleView = Utils.findRequiredView(source, R.id.schedule, "field 'scheduleView'");
    target.scheduleAddressView = Utils.findRequiredViewAsType(source, R.id.schedule_url, "field 'scheduleAddressView'", TextView.class);
    target.bookingView = Utils.findRequiredView(source, R.id.booking, "field 'bookingView'");
    target.bookingAddressView = Utils.findRequiredViewAsType(source, R.id.booking_url, "field 'bookingAddressView'", TextView.class);
    target.agencyLogoView = Utils.findRequiredViewAsType(source, R.id.agency_logo, "field 'agencyLogoView'", ImageView.class);
    target.agencyNameTextView = Utils.findRequiredViewAsType(source, R.id.agency_name, "field 'agencyNameTextView'", TextView.class);
    target.referButtonView = Utils.findRequiredViewAsType(source, R.id.refer_button, "field 'referButtonView'", Button.class);

    // Resources are read once here; the holder's fields keep these values for its whole life.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.lightGrey = ContextCompat.getColor(context, R.color.lightGrey);
    // getDimensionPixelSize rounds the dimension to whole pixels for use as spacing and padding.
    target.imageListSpacing = res.getDimensionPixelSize(R.dimen.image_list_spacing);
    target.placeholderPadding = res.getDimensionPixelSize(R.dimen.operator_icon_placeholder_padding);
  }

  @CallSuper
  @Override
  public void unbind() {
    CarrierCardViewHolder target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the colour and dimension ints keep their values.
    target.webView = null;
    target.webUrlView = null;
    target.transitIconList = null;
    target.phoneView = null;
    target.phoneUrlView = null;
    target.emailView = null;
    target.emailAddressView = null;
    target.scheduleView = null;
    target.scheduleAddressView = null;
    target.bookingView = null;
    target.bookingAddressView = null;
    target.agencyLogoView = null;
    target.agencyNameTextView = null;
    target.referButtonView = null;
  }
}
