/*
 * Fills DetailViewHolder's four view fields by id from the item view, and its colour and dimension
 * fields from resources. The target is kept so that unbind can later null the view fields.
 * findRequiredViewAsType throws when an id is missing or has the wrong type, rather than leaving a
 * field null.
 */
package com.zenmero.www.zenmero.ui.timeline.segment.viewholder;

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

public class DetailViewHolder_ViewBinding implements Unbinder {
  private DetailViewHolder target;

  @UiThread
  public DetailViewHolder_ViewBinding(DetailViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imageView'", ImageView.class);
    target.primaryTextView = Utils.findRequiredViewAsType(source, R.id.primary_text, "field 'primaryTextView'", TextView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line, "field 'lineView'", ImageView.class);
    target.showStopsView = Utils.findRequiredViewAsType(source, R.id.show_stops, "field 'showStopsView'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The colour is resolved through the view's Context, so any theme-dependent value follows that
    // context.
    target.lightGrey = ContextCompat.getColor(context, R.color.lightGrey);
    target.lineNamesWidth = res.getDimensionPixelSize(R.dimen.route_segment_line_names_width);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only the view references are cleared; lightGrey and lineNamesWidth are primitive fields and
    // keep their values.
    target.imageView = null;
    target.primaryTextView = null;
    target.lineView = null;
    target.showStopsView = null;
  }
}
