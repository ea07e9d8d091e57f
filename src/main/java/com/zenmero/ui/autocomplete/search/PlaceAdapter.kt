/*
 * Shows autocomplete place results in a RecyclerView, adding an extra row at position 0 with the
 * current-location layout whenever either selection flag is set. getItemCount, getItemViewType and
 * onBindViewHolder each repeat that flag test, so place positions shift by one while it holds.
 * submitList replaces the data and rebinds every row.
 */
package com.zenmero.ui.autocomplete.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.api.autocomplete.Place
import com.zenmero.www.zenmero.R

class PlaceAdapter(
    private val inflater: LayoutInflater,
    private val callback: AutocompleteUiBinderAdapter1
) : RecyclerView.Adapter<PlaceViewHolder>() {

    var items: List<Place> = listOf()
        private set

    /**
     * A change to either flag only shows after the next full refresh, such as a submitList call.
     */
    var canSelectCurrentLocation: Boolean = true
    var canSelectFromMap: Boolean = true

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        when (holder) {
            is RealPlaceViewHolder -> holder.bind(
                if (canSelectCurrentLocation || canSelectFromMap) {
                    if (position == 0) {
                        // This is the phony location
                        Place("current_location", "current_location", "current_location", "current_location")
                    } else {
                        // This skips the extra row: with three items and a flag set, the count is
                        // four and position 2 binds items[1].
                        items[position - 1]
                    }
                } else {
                    items[position]
                }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        // The view type is itself the layout id to inflate.
        return inflater.inflate(viewType, parent, false).let {
            when (viewType) {
                // The holder receives the flag's value at creation time.
                R.layout.current_location_place -> CurrentLocationViewHolder(it, canSelectCurrentLocation, callback)
                R.layout.place -> RealPlaceViewHolder(it, callback)
                else -> throw IllegalArgumentException("Unhandled viewtype")
            }
        }
    }

    override fun getItemCount() = if (canSelectCurrentLocation || canSelectFromMap) {
        items.size + 1
    } else {
        items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && (canSelectCurrentLocation || canSelectFromMap)) {
            R.layout.current_location_place
        } else {
            R.layout.place
        }
    }

    fun submitList(list: List<Place>) {
        this.items = list
        notifyDataSetChanged()
    }
}
