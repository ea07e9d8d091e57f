/*
 * Connects a SpaceViewHolder's lineView to the view with the line id, throwing if that view is
 * missing or is not an ImageView. On unbind it clears the reference, and unbind fails if the
 * binding was already cleared.
 */
package com.zenmero.www.zenmero.ui.timeline.schedule.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public class SpaceViewHolder_ViewBinding implements Unbinder {
  private SpaceViewHolder target;

  @UiThread
  public SpaceViewHolder_ViewBinding(SpaceViewHolder target, View source) {
    this.target = target;

    target.lineView = Utils.findRequiredViewAsType(source, R.id.line, "field 'lineView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineView = null;
  }
}
