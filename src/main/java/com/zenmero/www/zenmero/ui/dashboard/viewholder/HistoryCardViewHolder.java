/*
 * Shows a dashboard card that lists recent search history in a nested list, capped at six rows,
 * with a see-more link when more entries exist. The constructor binds the views, wires an adapter
 * whose callbacks turn taps into presenter events and router pushes, and sets up the list once.
 * Each bind call then only replaces the adapter's data for the given card.
 */
package com.zenmero.www.zenmero.ui.dashboard.viewholder;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.dashboard.presenter.DashboardPresenter;
import com.zenmero.www.zenmero.store.history.model.SearchEntry;
import com.zenmero.www.zenmero.ui.dashboard.card.Card;
import com.zenmero.www.zenmero.ui.dashboard.card.HistoryCard;
import com.zenmero.www.zenmero.ui.history.HistoryController;
import com.zenmero.www.zenmero.ui.history.HistoryRecyclerViewAdapter;
import com.zenmero.www.zenmero.ui.search.SearchController;
import com.zenmero.www.zenmero.util.recycler.BindableRecyclerViewHolder;

import java.util.Collections;
import java.util.List;

class HistoryCardViewHolder extends BindableRecyclerViewHolder<Card> {
    @BindView(R.id.short_history_list) RecyclerView historyListView;
    @BindView(R.id.see_more_history) View seeMoreView;
    private final HistoryRecyclerViewAdapter adapter;

    public HistoryCardViewHolder(View view, Router router, DashboardPresenter presenter) {
        super(view);
        ButterKnife.bind(this, view);
        // The adapter starts empty and is refilled in bind. Tapping an entry first reports its
        // from/to pair to the presenter and then opens search; the second callback reports the
        // entry for removal.
        adapter = new HistoryRecyclerViewAdapter(
                Collections.emptyList(),
                entry -> {
                    presenter.getEvents().accept(
                            DashboardPresenter.Event.SearchPairChanged.create(entry.getFrom(), entry.getTo())
                    );
                    router.pushController(RouterTransaction.with(SearchController.create()));
                },
                entry -> presenter.getEvents().accept(new DashboardPresenter.Event.HistoryEntryRemoved(entry))
        );

        // The inner list sits inside the scrolling dashboard list, so its own nested scrolling is
        // turned off.
        historyListView.setNestedScrollingEnabled(false);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                historyListView.getContext(),
                DividerItemDecoration.VERTICAL
        );
        historyListView.addItemDecoration(dividerItemDecoration);

        historyListView.setAdapter(adapter);
        historyListView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        seeMoreView.setOnClickListener(v -> router.pushController(
                RouterTransaction.with(HistoryController.create())
        ));
    }

    @Override
    public void bind(Card data) {
        // Throws ClassCastException if a non-history card reaches this holder; the factory builds
        // it only for the history layout.
        HistoryCard card = (HistoryCard) data;
        final List<SearchEntry> subList;
        // For example, 9 entries show the first 6 and reveal see-more, while exactly 6 show all of
        // them with see-more gone. subList is a view over the card's list, not a copy.
        if (card.history().size() > 6) {
            subList = card.history().subList(0, 6);
            seeMoreView.setVisibility(View.VISIBLE);
        } else {
            subList = card.history();
            seeMoreView.setVisibility(View.GONE);
        }
        adapter.setData(subList);
        adapter.notifyDataSetChanged();
    }
}
