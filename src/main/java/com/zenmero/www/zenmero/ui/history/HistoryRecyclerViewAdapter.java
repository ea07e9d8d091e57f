/*
 * Shows SearchEntry items as rows, each titled with the short names of its origin and destination,
 * and routes taps to two caller-supplied consumers. Tapping a row passes its entry to onClick, and
 * tapping its remove button passes the entry to onRemove. The list is held by reference. setData
 * swaps that reference without notifying the RecyclerView, so a redraw depends on the caller.
 */
package com.zenmero.www.zenmero.ui.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.store.history.model.SearchEntry;

import io.reactivex.functions.Consumer;

import java.util.List;

public class HistoryRecyclerViewAdapter extends RecyclerView.Adapter<HistoryRecyclerViewAdapter.ViewHolder> {

    private final Consumer<SearchEntry> onClick;
    private final Consumer<SearchEntry> onRemove;
    private List<SearchEntry> history;

    public HistoryRecyclerViewAdapter(List<SearchEntry> history, Consumer<SearchEntry> onClick, Consumer<SearchEntry> onRemove) {
        this.history = history;
        this.onClick = onClick;
        this.onRemove = onRemove;
    }

    @Override
    public HistoryRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_item_view, parent, false);
        return new HistoryRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryRecyclerViewAdapter.ViewHolder holder, int position) {
        SearchEntry entry = history.get(position);
        // The format string receives the origin short name first and the destination short name
        // second.
        String title = holder.itemView.getContext().getResources().getString(R.string.dashboard_history_item_title, entry.getFrom().getShortName(), entry.getTo().getShortName());
        holder.titleView.setText(title);
        // The listeners capture this entry. Because holders are rebound when they are reused, each
        // bind replaces the listener from the previous bind.
        holder.itemView.setOnClickListener(view -> {
            try {
                onClick.accept(entry);
            } catch (Exception e) {
                // Consumer.accept declares a checked Exception, which a click listener cannot
                // throw, so the exception is rethrown wrapped in a RuntimeException.
                throw new RuntimeException(e);
            }
        });
        holder.removeHistoryButton.setOnClickListener(view -> {
            try {
                onRemove.accept(entry);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    public void setData(List<SearchEntry> data) {
        history = data;
    }

    /**
     * Field binding happens once per holder, in the constructor, so the bound views are reused
     * across every rebind of that holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView titleView;
        @BindView(R.id.remove_history)
        View removeHistoryButton;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
