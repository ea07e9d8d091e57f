/*
 * Shows the row with the "current location" and "find on map" choices and sends the matching
 * presenter event for each click through the binder's channel. The constructor rebuilds the row's
 * constraints based on isOrigin. When the row is not for an origin, it hides the current-location
 * entry and the divider and pins find-on-map to the parent's start edge.
 */
package com.zenmero.ui.autocomplete.search

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import com.zenmero.www.zenmero.R

class CurrentLocationViewHolder(root: View, isOrigin: Boolean, private val callback: AutocompleteUiBinderAdapter1) :
        PlaceViewHolder(root), View.OnClickListener {
    private val currentLocation: View
    private val findOnMap: View

    /**
     * Clicks from any view other than the two registered ones fall through and send nothing.
     */
    override fun onClick(v: View) {
        when (v) {
            currentLocation -> callback.binder.events.trySend(AutocompletePresenter.Event.UseCurrentLocation)
            findOnMap -> callback.binder.events.trySend(AutocompletePresenter.Event.SelectOnMap)
        }
    }

    init {
        val layout = root as ConstraintLayout
        currentLocation = ViewCompat.requireViewById(root, R.id.current_location_title)
        root.findViewById<View>(R.id.divider)
        findOnMap = ViewCompat.requireViewById(root, R.id.find_on_map_title)
        val constraintSet = ConstraintSet()
        // Cloning copies the layout's existing constraints, so applyTo changes only the
        // visibilities and the connection set below.
        constraintSet.clone(layout)
        constraintSet.setVisibility(R.id.current_location_title, if (isOrigin) View.VISIBLE else View.GONE)
        constraintSet.setVisibility(R.id.divider, if (isOrigin) View.VISIBLE else View.GONE)
        if (!isOrigin) {
            // With the other two views gone, this start link keeps find-on-map anchored to the
            // parent.
            constraintSet.connect(R.id.find_on_map_title, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        }
        constraintSet.applyTo(layout)
        currentLocation.setOnClickListener(this)
        findOnMap.setOnClickListener(this)
    }
}
