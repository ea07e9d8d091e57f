/*
 * Draws a list of polylines on a map that cannot be panned or zoomed, and fits the camera around
 * them. The map arrives asynchronously through onMapReady, while bind can come earlier or later.
 * Both paths call renderMap, which draws only once both the map and the polylines are present, so
 * either order works. Taps and long presses are passed on as clicks on the map view, and the
 * map-loaded event goes to the supplied callback.
 */
package com.zenmero.ui.segment.map

import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.zenmero.toco.model.Polyline
import com.zenmero.ui.cartographer.polylineList
import com.zenmero.ui.cartographer.useZenmeroStyle
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.www.zenmero.R

internal class SegmentMapUiBinder(
    private val mapView: MapView,
    private val onMapLoadedCallback: () -> Unit,
    private val onMapClickedListener: View.OnClickListener
) : UiBinder<List<Polyline>>, OnMapReadyCallback, GoogleMap.OnMapLoadedCallback, GoogleMap.OnMapClickListener,
    GoogleMap.OnMapLongClickListener {

    private val context = mapView.context
    /**
     * The dimension resource is truncated to whole pixels and used as the padding around the
     * polyline bounds.
     */
    private val mapPadding = context.resources.getDimension(R.dimen.map_padding).toInt()
    /**
     * Stays null until onMapReady runs.
     */
    private var map: GoogleMap? = null
    /**
     * Stays null until the first bind, and each later bind replaces it.
     */
    private var polylines: List<Polyline>? = null

    init {
        // No saved state is passed, so the map view always starts fresh before the asynchronous
        // map request.
        mapView.onCreate(null)
        mapView.getMapAsync(this)
    }

    override fun bind(model: List<Polyline>, oldModel: List<Polyline>?) {
        polylines = model
        renderMap()
    }

    /**
     * Whichever of bind and onMapReady runs second does the drawing, because each early return
     * below leaves the work to the other one.
     */
    private fun renderMap() {
        val map = map ?: return
        val polylines = polylines ?: return
        map.polylineList(context, polylines, false)
        // A bounds camera update with padding needs the view's size, so it is applied at once only
        // if the view has already been measured and laid out.
        if (mapView.isLaidOut) {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(polylines.bounds(), mapPadding))
        } else {
            if (mapView.isLaidOut && !mapView.isLayoutRequested) {
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(polylines.bounds(), mapPadding))
            } else {
                // Until then, wait for the next layout pass and fit the camera at that point.
                mapView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself so the camera is fitted once for this render
                        // and not again on every later layout change.
                        v.removeOnLayoutChangeListener(this)
                        map.moveCamera(CameraUpdateFactory.newLatLngBounds(polylines.bounds(), mapPadding))
                    }

                })
            }
        }
    }

    override fun onMapClick(latlng: LatLng) {
        // The tapped coordinate is ignored, and the map view itself is reported as the clicked
        // view.
        onMapClickedListener.onClick(mapView)
    }

    override fun onMapLoaded() {
        onMapLoadedCallback()
    }

    override fun onMapLongClick(latlng: LatLng) {
        onMapClickedListener.onClick(mapView)
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        map.isIndoorEnabled = false
        map.setOnMapClickListener(this)
        map.setOnMapLongClickListener(this)
        map.setOnMapLoadedCallback(this)
        map.uiSettings.isMapToolbarEnabled = false
        // With all gestures and the toolbar off, the map works as a still preview whose only
        // interactions are taps.
        map.uiSettings.setAllGesturesEnabled(false)
        map.useZenmeroStyle(context)
        map.mapType = GoogleMap.MAP_TYPE_NORMAL
        // Covers the case where bind ran before the map was ready.
        renderMap()
    }
}
