/*
 * Binds a child row holder's age text view and remove view from the row layout. On unbind it
 * clears both fields and the target, so a repeat unbind throws.
 */
package com.zenmero.www.zenmero.ui.hotels;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public class ChildAdapter$ChildHolder_ViewBinding implements Unbinder {
  private ChildAdapter.ChildHolder target;

  @UiThread
  public ChildAdapter$ChildHolder_ViewBinding(ChildAdapter.ChildHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.age, "field 'textView'", TextView.class);
    // The remove control is taken as a plain View, so its concrete type in the layout does not
    // matter.
    target.removeView = Utils.findRequiredView(source, R.id.remove, "field 'removeView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildAdapter.ChildHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.removeView = null;
  }
}
