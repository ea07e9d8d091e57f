/*
 * Shows one place as a text row whose icon depends on its kind, and reports a tap as a SelectPlace
 * event sent through the callback's binder.
 */
package com.zenmero.ui.autocomplete.search

import android.view.View
import android.widget.TextView
import com.zenmero.api.autocomplete.Place
import com.zenmero.www.zenmero.R

class RealPlaceViewHolder(
    root: View,
    private val callback: AutocompleteUiBinderAdapter1
) : PlaceViewHolder(root), View.OnClickListener {

    /**
     * The inflated root must itself be a TextView, or construction throws ClassCastException.
     */
    private val placeNameTextView = root as TextView
    private var place: Place? = null

    init {
        placeNameTextView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // A tap before the first bind sends nothing; trySend does not suspend, and its result is
        // ignored.
        place?.let {
            callback.binder.events.trySend(AutocompletePresenter.Event.SelectPlace(it))
        }
    }

    fun bind(place: Place) {
        this.place = place
        placeNameTextView.text = place.longName
        val icon = when (place.kind) {
            "history" -> R.drawable.ic_autocomplete_history
            "hotel" -> R.drawable.ic_autocomplete_hotel
            "airport" -> R.drawable.ic_autocomplete_airport
            else -> R.drawable.ic_autocomplete_place
        }
        // The icon goes at the start edge, left or right depending on layout direction.
        placeNameTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }
}
