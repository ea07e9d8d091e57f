/*
 * Maps a dashboard item's view type, which is a layout resource id, to the view holder that binds
 * a Card into that layout. The router and presenter given to the constructor are handed only to
 * history holders, which use them to navigate and to send events.
 */
package com.zenmero.www.zenmero.ui.dashboard.viewholder;

import android.view.View;

import com.bluelinelabs.conductor.Router;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.dashboard.presenter.DashboardPresenter;
import com.zenmero.www.zenmero.ui.dashboard.card.Card;
import com.zenmero.www.zenmero.util.recycler.BindableRecyclerViewHolder;
import com.zenmero.www.zenmero.util.recycler.BindableViewHolderFactory;

/**
 * Basic factory for creating view holders by type
 */
public final class CardViewHolderFactory implements BindableViewHolderFactory<Card> {

    private final Router router;
    private DashboardPresenter presenter;

    public CardViewHolderFactory(Router router, DashboardPresenter presenter) {
        this.router = router;
        this.presenter = presenter;
    }

    @Override
    public BindableRecyclerViewHolder<Card> create(View view, int viewType) {
        switch (viewType) {
            case R.layout.dashboard_history_item:
                return new HistoryCardViewHolder(view, router, presenter);
            case R.layout.dashboard_empty_item:
                return new EmptyCardViewHolder(view);
            default:
                // Any layout id other than the two handled ones fails here rather than returning a
                // holder that cannot bind the card.
                throw new IllegalArgumentException("Unknown viewType");
        }
    }

}
