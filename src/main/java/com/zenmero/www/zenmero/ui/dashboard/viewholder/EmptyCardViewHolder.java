package com.zenmero.www.zenmero.ui.dashboard.viewholder;

import android.view.View;

import com.zenmero.www.zenmero.ui.dashboard.card.Card;
import com.zenmero.www.zenmero.util.recycler.BindableRecyclerViewHolder;

/**
 * Holder for the empty-dashboard layout. bind ignores its argument, so any Card, or null, can be
 * passed.
 */
class EmptyCardViewHolder extends BindableRecyclerViewHolder<Card> {


    public EmptyCardViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Card data) {
        // nothing to do here, this is just a placeholder view
    }
}
