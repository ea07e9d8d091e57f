/*
 * ButterKnife binding for DetailViewHolder. It looks up the six child views of the row by id and
 * stores them in the holder, then resolves the light grey color from the row's context. unbind
 * clears those view references, and a second call throws.
 */
package com.zenmero.www.zenmero.ui.timeline.schedule.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public class DetailViewHolder_ViewBinding implements Unbinder {
  private DetailViewHolder target;

  @UiThread
  public DetailViewHolder_ViewBinding(DetailViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The quoted field name
    // is used in that message.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconImageView'", ImageView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line, "field 'lineView'", ImageView.class);
    target.primaryTextView = Utils.findRequiredViewAsType(source, R.id.primary_text, "field 'primaryTextView'", TextView.class);
    target.secondaryTextView = Utils.findRequiredViewAsType(source, R.id.secondary_text, "field 'secondaryTextView'", TextView.class);
    target.warningTextView = Utils.findRequiredViewAsType(source, R.id.warning_text, "field 'warningTextView'", TextView.class);
    target.showStopsView = Utils.findRequiredViewAsType(source, R.id.show_stops, "field 'showStopsView'", TextView.class);
    Context context = source.getContext();
    // Resolved once here. bind uses it to tint the fallback icon placeholder.
    target.lightGrey = ContextCompat.getColor(context, R.color.lightGrey);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailViewHolder target = this.target;
    // Guards against a double unbind by checking whether target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are released. lightGrey keeps its value.
    target.iconImageView = null;
    target.lineView = null;
    target.primaryTextView = null;
    target.secondaryTextView = null;
    target.warningTextView = null;
    target.showStopsView = null;
  }
}
