/*
 * Resolves the layout's color and dimension resources from a Context and writes them into its
 * package-visible fields. The View and target-only constructors both delegate to the Context one,
 * so every resource lookup happens in one place when the binding is created. The binding stores
 * nothing afterwards, which is why unbind has no work.
 */
package com.zenmero.www.zenmero.ui.segment.detail;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.zenmero.www.zenmero.R;

public class ScheduleTransitIconLayout_ViewBinding implements Unbinder {
  @UiThread
  public ScheduleTransitIconLayout_ViewBinding(ScheduleTransitIconLayout target) {
    this(target, target.getContext());
  }

  @Deprecated
  @UiThread
  public ScheduleTransitIconLayout_ViewBinding(ScheduleTransitIconLayout target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public ScheduleTransitIconLayout_ViewBinding(ScheduleTransitIconLayout target, Context context) {
    // Colors go through ContextCompat.getColor so the lookup works on every API level. Dimensions
    // use getDimensionPixelSize, which rounds to whole pixels and turns any non-zero size below
    // one pixel into 1.
    Resources res = context.getResources();
    target.textColor = ContextCompat.getColor(context, R.color.textDarkPrimary);
    target.textDarkSecondary = ContextCompat.getColor(context, R.color.textDarkSecondary);
    target.cornerRadius = res.getDimensionPixelSize(R.dimen.route_segment_overview_corner_radius);
    target.iconWidth = res.getDimensionPixelSize(R.dimen.route_segment_overview_icon_width);
    target.iconPadding = res.getDimensionPixelSize(R.dimen.route_segment_overview_icon_padding);
    target.joinWidth = res.getDimensionPixelSize(R.dimen.route_segment_overview_join_width);
    target.joinPadding = res.getDimensionPixelSize(R.dimen.route_segment_overview_join_padding);
    target.startPadding = res.getDimensionPixelSize(R.dimen.route_segment_overview_start_padding);
    target.endPadding = res.getDimensionPixelSize(R.dimen.route_segment_overview_end_padding);
    target.textSize = res.getDimensionPixelSize(R.dimen.route_segment_overview_text_size);
  }

  /**
   * No view references or listeners are held, so there is nothing to release.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
