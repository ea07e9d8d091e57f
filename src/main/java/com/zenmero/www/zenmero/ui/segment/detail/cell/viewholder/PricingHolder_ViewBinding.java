/*
 * Assigns PricingHolder's title and amount views by id and loads its two padding dimensions as
 * pixels from the view's resources. unbind clears only the two view fields; the padding ints stay
 * set, and a second unbind throws.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public class PricingHolder_ViewBinding implements Unbinder {
  private PricingHolder target;

  @UiThread
  public PricingHolder_ViewBinding(PricingHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.pricing_title, "field 'titleView'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.pricing_amount, "field 'amountView'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds to whole pixels, giving at least 1 for any non-zero size.
    target.textStartPadding = res.getDimensionPixelSize(R.dimen.list_text_start_padding);
    target.iconStartPadding = res.getDimensionPixelSize(R.dimen.list_icon_start_padding);
  }

  @Override
  @CallSuper
  public void unbind() {
    PricingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.amountView = null;
  }
}
