/*
 * Binds SegmentPagerController's viewPagerView to the view with id viewpager under the given root,
 * and nulls it in unbind. The lookup throws IllegalStateException if the id is missing or is not a
 * ViewPager. A second unbind throws, because target is cleared first.
 */
package com.zenmero.www.zenmero.ui.segment.pager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public class SegmentPagerController_ViewBinding implements Unbinder {
  private SegmentPagerController target;

  @UiThread
  public SegmentPagerController_ViewBinding(SegmentPagerController target, View source) {
    this.target = target;

    target.viewPagerView = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPagerView'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SegmentPagerController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerView = null;
  }
}
