/*
 * Shows a read-only map: the constructor wires the toolbar's back navigation and requests the map,
 * and once it is ready onMapReady styles it, draws the polylines and fits the camera to the points
 * in zoomTo. The camera fit waits until the MapView has been laid out, because a bounds-based
 * camera update needs the view's size. The host must forward its lifecycle to the four forwarding
 * methods, beginning with onCreate.
 */
package com.zenmero.ui.map

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import com.zenmero.ui.cartographer.CursorUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.zenmero.toco.model.Polyline
import com.zenmero.ui.cartographer.polylineList
import com.zenmero.ui.cartographer.useZenmeroStyle
import com.zenmero.www.zenmero.R

internal class MapUiBinder(
  root: View,
  private val polyline: List<Polyline>,
  private val zoomTo: List<LatLng>,
  val onBackPressed: () -> Unit
) : OnMapReadyCallback {

  private val context: Context = root.context
  private val toolbar: Toolbar = ViewCompat.requireViewById(root, R.id.toolbar)
  private val mapView: MapView = ViewCompat.requireViewById(root, R.id.map)
  /**
   * getDimension returns pixels as a float and toInt truncates it, so 24.75 px becomes 24 px of
   * padding on every side of the bounds.
   */
  private val mapPadding = context.resources.getDimension(R.dimen.map_padding).toInt()

  init {
    toolbar.setNavigationOnClickListener { onBackPressed() }
    mapView.getMapAsync(this)
  }

  override fun onMapReady(map: GoogleMap) {
    map.isIndoorEnabled = false
    map.useZenmeroStyle(context)
    map.polylineList(context, polyline, false)

    val bounds: LatLngBounds = CursorUtil.bounds(zoomTo)
    // A finished layout with no pending layout request means the view already has its final size,
    // so the camera can be moved right away.
    if (mapView.isLaidOut && !mapView.isLayoutRequested) {
      map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapPadding))
    } else {
      // MapView's initial layout is not complete until we receive an onLayout callback.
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
          // The listener removes itself before moving the camera, so the fit happens only on the
          // first layout and later resizes leave the camera alone.
          v.removeOnLayoutChangeListener(this)
          map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapPadding))
        }
      })
    }
  }

  fun onCreate(savedInstanceState: Bundle?) {
    mapView.onCreate(savedInstanceState)
  }

  fun onDestroy() {
    mapView.onDestroy()
  }

  fun onPause() {
    mapView.onPause()
  }

  fun onResume() {
    mapView.onResume()
  }

}
