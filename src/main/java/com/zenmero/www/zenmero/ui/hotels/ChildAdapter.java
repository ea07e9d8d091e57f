/*
 * Lists child ages as text rows, each with a tappable label and a remove control. The list of ages
 * belongs to the caller: setData swaps the reference and redraws, and the listeners decide what a
 * tap does to the ages. After either listener runs, the adapter redraws all rows and then calls
 * onUpdate with the same position.
 */
package com.zenmero.www.zenmero.ui.hotels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmero.www.zenmero.R;

import java.util.ArrayList;
import java.util.List;

public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ChildHolder> {

    private final OnChildClickedListener textClicked;
    private final OnChildClickedListener removeClicked;
    private final OnChildClickedListener onUpdate;
    /**
     * Starts empty, so getItemCount returns zero before the first setData call.
     */
    private List<Integer> ageList = new ArrayList<>();

    public ChildAdapter(OnChildClickedListener textClicked, OnChildClickedListener removeClicked, OnChildClickedListener onUpdate) {
        this.textClicked = textClicked;
        this.removeClicked = removeClicked;
        this.onUpdate = onUpdate;
    }

    public void setData(List<Integer> ageList) {
        this.ageList = ageList;
        notifyDataSetChanged();
    }

    @Override
    public ChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_child_item, parent, false);
        return new ChildHolder(view);
    }

    @Override
    public void onBindViewHolder(ChildHolder holder, int position) {
        Integer age = ageList.get(position);
        // The age is passed as the only format argument of the string resource.
        String text = holder.textView.getContext().getResources().getString(R.string.hotels_autocomplete_child_age, age);
        holder.textView.setText(text);
        // The captured position is the one from bind time. Every tap calls notifyDataSetChanged,
        // so all rows rebind and pick up positions from the updated list.
        holder.textView.setOnClickListener(__ -> {
            textClicked.invoke(position);
            notifyDataSetChanged();
            onUpdate.invoke(position);
        });
        holder.removeView.setOnClickListener(__ -> {
            removeClicked.invoke(position);
            notifyDataSetChanged();
            onUpdate.invoke(position);
        });
    }

    @Override
    public int getItemCount() {
        return ageList.size();
    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.age)
        TextView textView;

        @BindView(R.id.remove)
        View removeView;

        public ChildHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
