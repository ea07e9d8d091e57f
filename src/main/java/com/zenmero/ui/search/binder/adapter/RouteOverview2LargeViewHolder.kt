/*
 * Shows a route overview with a non-interactive map of its polyline, and leaves the text binding
 * to RouteOverview2ViewBinder. The constructor creates the MapView and requests its map. Until
 * onMapReady stores the map, update only refreshes the binder; onMapReady then renders whatever
 * item was bound last. Rendering draws each polyline and fits the camera to their bounds, waiting
 * for layout if needed. close blanks the map, and the next update switches it back to a normal
 * map.
 */
package com.zenmero.ui.search.binder.adapter

import android.view.View

import androidx.core.view.ViewCompat
import com.zenmero.ui.cartographer.CursorUtil

import com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.toco.model.RouteOverview
import com.zenmero.ui.cartographer.polylineList
import com.zenmero.ui.cartographer.useZenmeroStyle
import com.zenmero.ui.search.binder.SearchResultsCallback
import com.zenmero.www.zenmero.R

import java.io.Closeable

class RouteOverview2LargeViewHolder(
    root: View,
    callback: SearchResultsCallback
) :
    RouteOverview2ViewHolder(root), Closeable, OnMapReadyCallback {

    internal val binder = RouteOverview2ViewBinder(root, callback)
    internal val mapView: MapView
    internal val mapPadding: Int
    private var map: GoogleMap? = null

    init {
        mapView = ViewCompat.requireViewById(root, R.id.map_view)
        mapPadding = root.resources.getDimensionPixelSize(R.dimen.map_padding)
        // No saved state is passed, so each holder's map starts fresh.
        mapView.onCreate(null)
        mapView.getMapAsync(this)
    }

    private fun render() {
        val map = map
        if (map != null) {
            // Only items with a polyline get this layout, so both the item and its polyline are
            // expected to be present.
            val polyline = binder.item?.polyline!!
            polyline.forEach {
                map.polylineList(itemView.context, it, false)
            }

            // Fitting bounds with padding needs the view's size, so the camera moves now only if
            // the view is already laid out.
            if (mapView.isLaidOut) {
                map.moveCamera(newLatLngBounds(CursorUtil.polyBounds(polyline), mapPadding))
            } else if (!mapView.isLaidOut || mapView.isLayoutRequested) {
                // Fit the camera once the map has been laid out
                val mapView = mapView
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
                        // Removing the listener first makes it fire only once, on the first
                        // layout.
                        mapView.removeOnLayoutChangeListener(this)
                        map.moveCamera(
                            newLatLngBounds(
                                CursorUtil.polyBounds(polyline), mapPadding))
                    }
                })
            } else {
                map.moveCamera(newLatLngBounds(CursorUtil.polyBounds(polyline), mapPadding))
            }
        }
    }

    override fun close() {
        map?.clear()
        map?.mapType = GoogleMap.MAP_TYPE_NONE
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map

        MapsInitializer.initialize(itemView.context.applicationContext)
        map.isIndoorEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.setAllGesturesEnabled(false)
        map.useZenmeroStyle(itemView.context)

        // Map gestures are off, so a tap on the map is passed to the binder as a click on the map
        // view.
        map.setOnMapClickListener {
            // Forward to binder to handle
            binder.onClick(mapView)
        }
        render()
    }

    fun update(item: RouteOverview, distanceUnit: DistanceUnit) {
        binder.update(item, distanceUnit)
        val map = map
        if (map != null) {
            // Removes the previous route's polylines before drawing the new one, and restores the
            // map type that close may have set to none.
            map.clear()
            map.mapType = GoogleMap.MAP_TYPE_NORMAL
            render()
        }
    }

}
