/*
 * Renders the choose-on-map model into views and turns user actions into presenter events. The
 * toolbar's back arrow sends Back, the select button sends OnSelectPlace, and each camera-idle
 * callback sends MapMoved with the camera target's coordinates. Events go through trySend, which
 * does not suspend; if the channel cannot take an event, that event is not sent. The host must
 * pass its onCreate, onResume, onPause and onDestroy calls on to the MapView.
 */
package com.zenmero.ui.autocomplete.map

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.zenmero.api.autocomplete.Place
import com.zenmero.ui.cartographer.useZenmeroStyle
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.www.zenmero.R
import kotlinx.coroutines.channels.SendChannel

class ChooseOnMapUiBinder(
    root: View,
    private val events: SendChannel<ChooseOnMapPresenter.Event>,
    isFromAddress: Boolean
) : UiBinder<ChooseOnMapPresenter.Model>, OnMapReadyCallback, View.OnClickListener {

    /**
     * Keeps the last non-null place from bind, because a model without a place leaves it
     * unchanged. onMapReady uses it to centre the map if the map becomes ready after a model has
     * been bound.
     */
    private var currentPlace: Place? = null

    private val context: Context = root.context
    private val toolbar: Toolbar = ViewCompat.requireViewById(root, R.id.toolbar)
    private val mapView: MapView = ViewCompat.requireViewById(root, R.id.map)
    private val placeTitle: TextView = ViewCompat.requireViewById(root, R.id.place_title)
    private val selectAddress: Button = ViewCompat.requireViewById(root, R.id.select_address)

    init {
        val icon = if (isFromAddress) R.drawable.ic_from_indicator else R.drawable.ic_to_indicator
        placeTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        toolbar.setNavigationOnClickListener { events.trySend(ChooseOnMapPresenter.Event.Back) }
        selectAddress.setOnClickListener(this)
        // The map loads asynchronously, and onMapReady is called back on this binder when it is
        // ready.
        mapView.getMapAsync(this)
    }

    override fun bind(model: ChooseOnMapPresenter.Model, oldModel: ChooseOnMapPresenter.Model?) {
        model.place?.let { currentPlace = it }
        // While loading, the title is cleared and the button is disabled, so OnSelectPlace cannot
        // be sent for an outdated place.
        if (model.isLoading) {
            placeTitle.text = null
            selectAddress.isEnabled = false
        } else {
            placeTitle.text = model.place?.longName
            selectAddress.isEnabled = true
        }
    }

    override fun onClick(v: View) {
        events.trySend(ChooseOnMapPresenter.Event.OnSelectPlace)
    }

    override fun onMapReady(map: GoogleMap) {
        map.isIndoorEnabled = false
        map.useZenmeroStyle(context)
        currentPlace?.let { place ->
            val lat = place.lat
            val lng = place.lng
            // Place coordinates are nullable, so the camera moves only when both are present.
            // Otherwise it stays at its default position.
            if (lat != null && lng != null) {
                map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(lat, lng)))
            }
        }
        map.setOnCameraIdleListener {
            val target = map.cameraPosition.target
            events.trySend(ChooseOnMapPresenter.Event.MapMoved(target.latitude, target.longitude))
        }
    }

    /**
     * Forwards the host's lifecycle to the MapView, and the host must call this before the map can
     * be used.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
    }

    fun onDestroy() {
        mapView.onDestroy()
    }

    fun onResume() {
        mapView.onResume()
    }

    fun onPause() {
        mapView.onPause()
    }
}
