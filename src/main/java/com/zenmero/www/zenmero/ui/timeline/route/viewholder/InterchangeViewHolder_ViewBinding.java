/*
 * Binds the two views of an InterchangeViewHolder by looking them up in the source view, and sets
 * them back to null on unbind; a second unbind is rejected with IllegalStateException.
 */
package com.zenmero.www.zenmero.ui.timeline.route.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public class InterchangeViewHolder_ViewBinding implements Unbinder {
    private InterchangeViewHolder target;

    @UiThread
    public InterchangeViewHolder_ViewBinding(InterchangeViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another class, and the
        // quoted field name goes into that failure message.
        target.primaryText = Utils.findRequiredViewAsType(source, R.id.primary_text, "field 'primaryText'", TextView.class);
        target.lineView = Utils.findRequiredViewAsType(source, R.id.line, "field 'lineView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InterchangeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.primaryText = null;
        target.lineView = null;
    }
}
