/*
 * Holds a spacer row that needs no data, so bind accepts any object and leaves the view as
 * inflated.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

class SpacerCellViewHolder extends RenderableViewHolder<Object> {

    public SpacerCellViewHolder(@NonNull View view) {
        super(view);
    }

    @Override
    public void bind(Object spacerCell) {
    }
}
