/*
 * View holder for spacer rows; bind has nothing to show, so the view stays exactly as inflated.
 */
package com.zenmero.www.zenmero.ui.misc.renderable;

import android.view.View;

import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

public class RaisedSpacerViewHolder extends RenderableViewHolder<Object> {

    public RaisedSpacerViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Object renderable) {
        // Intentional no-op
    }
}
