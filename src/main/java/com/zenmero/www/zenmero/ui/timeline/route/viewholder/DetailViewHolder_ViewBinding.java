/*
 * Fills a DetailViewHolder from a row view. It looks up five required child views by id, then
 * reads a color, a dimension and a drawable through the row's context. unbind clears only the five
 * view fields and the stored target, so the color, width and drawable stay set on the holder.
 * Calling unbind twice throws IllegalStateException.
 */
package com.zenmero.www.zenmero.ui.timeline.route.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.ui.misc.LineListView;

public class DetailViewHolder_ViewBinding implements Unbinder {
  private DetailViewHolder target;

  @UiThread
  public DetailViewHolder_ViewBinding(DetailViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view has another type, and the
    // message names the field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imageView'", ImageView.class);
    target.primaryTextView = Utils.findRequiredViewAsType(source, R.id.primary_text, "field 'primaryTextView'", TextView.class);
    target.secondaryTextView = Utils.findRequiredViewAsType(source, R.id.secondary_text, "field 'secondaryTextView'", TextView.class);
    target.lineNamesText = Utils.findRequiredViewAsType(source, R.id.line_names, "field 'lineNamesText'", LineListView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line, "field 'lineView'", ImageView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat reads the color and the drawable through the context, using the newer platform
    // calls where available.
    target.lightGrey = ContextCompat.getColor(context, R.color.lightGrey);
    target.lineNamesWidth = res.getDimensionPixelSize(R.dimen.route_segment_line_names_width);
    target.roundedRect = ContextCompat.getDrawable(context, R.drawable.ic_rounded_rect);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the null check above.
    this.target = null;

    target.imageView = null;
    target.primaryTextView = null;
    target.secondaryTextView = null;
    target.lineNamesText = null;
    target.lineView = null;
  }
}
