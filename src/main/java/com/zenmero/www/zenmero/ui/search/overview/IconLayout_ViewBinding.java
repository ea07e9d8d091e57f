/*
 * Fills IconLayout's resource fields from the context's resources. The colour is resolved through
 * ContextCompat. Each dimension comes from getDimensionPixelSize, which rounds to whole pixels and
 * keeps any non-zero size at least one pixel. Only values are copied and no views are held, so
 * unbind has nothing to release.
 */
package com.zenmero.www.zenmero.ui.search.overview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.zenmero.www.zenmero.R;

public class IconLayout_ViewBinding implements Unbinder {
  @UiThread
  public IconLayout_ViewBinding(IconLayout target) {
    // Uses the layout's own context, so the values follow its theme and configuration.
    this(target, target.getContext());
  }

  /**
   * @deprecated Use {@link #IconLayout_ViewBinding(IconLayout, Context)} for a {@link Context}-use constructor instead.
   */
  @Deprecated
  @UiThread
  public IconLayout_ViewBinding(IconLayout target, View source) {
    // The source view is used only for its context.
    this(target, source.getContext());
  }

  @UiThread
  public IconLayout_ViewBinding(IconLayout target, Context context) {
    Resources res = context.getResources();
    // This must run before setIcons, because the strip's text colour and every padding width come
    // from these fields.
    target.textColor = ContextCompat.getColor(context, R.color.textLightPrimary);
    target.cornerRadius = res.getDimensionPixelSize(R.dimen.route_segment_overview_corner_radius);
    target.joinWidth = res.getDimensionPixelSize(R.dimen.route_segment_overview_join_width);
    target.joinPadding = res.getDimensionPixelSize(R.dimen.route_segment_overview_join_padding);
    target.iconWidth = res.getDimensionPixelSize(R.dimen.route_segment_overview_icon_width);
    target.iconPadding = res.getDimensionPixelSize(R.dimen.route_segment_overview_icon_padding);
    target.startPadding = res.getDimensionPixelSize(R.dimen.route_segment_overview_start_padding);
    target.endPadding = res.getDimensionPixelSize(R.dimen.route_segment_overview_end_padding);
    target.textSize = res.getDimensionPixelSize(R.dimen.route_segment_overview_text_size);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
