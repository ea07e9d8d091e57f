/*
 * Binds the controller's ViewPager field to the view with id viewpager and clears it on unbind.
 */
package com.zenmero.www.zenmero.ui.route.pager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public class RoutePagerController_ViewBinding implements Unbinder {
  private RoutePagerController target;

  @UiThread
  public RoutePagerController_ViewBinding(RoutePagerController target, View source) {
    this.target = target;

    // Fails if the view is missing or is not a ViewPager, with the field name in the message.
    target.viewPagerView = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPagerView'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutePagerController target = this.target;
    // A second unbind call throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerView = null;
  }
}
