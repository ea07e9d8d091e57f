/*
 * Looks up the four views of an OriginViewHolder by id and resolves its secondary text color. On
 * unbind it drops the view references, and a second unbind throws.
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

public class OriginViewHolder_ViewBinding implements Unbinder {
  private OriginViewHolder target;

  @UiThread
  public OriginViewHolder_ViewBinding(OriginViewHolder target, View source) {
    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.line, "field 'imageView'", ImageView.class);
    target.primaryTextView = Utils.findRequiredViewAsType(source, R.id.primary_text, "field 'primaryTextView'", TextView.class);
    target.secondaryTextView = Utils.findRequiredViewAsType(source, R.id.secondary_text, "field 'secondaryTextView'", TextView.class);

    // The color is resolved once, from the source view's context, so a later theme or
    // configuration change only shows up with a new binding. Being an int, it is left as it is on
    // unbind.
    Context context = source.getContext();
    target.secondaryTextColor = ContextCompat.getColor(context, R.color.textDarkSecondary);
  }

  @Override
  @CallSuper
  public void unbind() {
    OriginViewHolder target = this.target;
    // Clearing target before the fields means a repeated unbind always fails here instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.imageView = null;
    target.primaryTextView = null;
    target.secondaryTextView = null;
  }
}
