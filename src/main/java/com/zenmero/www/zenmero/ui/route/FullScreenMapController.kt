/*
 * Shows route polylines on a full-screen map that zooms to a list of points. Both lists are also
 * stored in the args bundle, so the bundle constructor can rebuild an equivalent controller.
 * MapUiBinder receives the map lifecycle in this order: onCreate on bind with the saved bundle,
 * onResume on attach, onPause on detach, and onDestroy when the view is destroyed.
 */
package com.zenmero.www.zenmero.ui.route

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.google.android.gms.maps.model.LatLng
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.toco.model.Polyline
import com.zenmero.ui.map.MapUiBinder
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.misc.controller.BaseController

import javax.inject.Inject

class FullScreenMapController(
    private val polylines: List<Polyline>,
    private val zoomTo: List<LatLng>
) : BaseController(
    bundleOf(
        "polyline" to polylines,
        "zoomto" to zoomTo
    )
) {
    /**
     * A missing key yields an empty list, so the map still opens with nothing drawn and no zoom
     * points.
     */
    constructor(bundle: Bundle) : this(
        bundle.getParcelableArrayList<Polyline>("polyline") ?: emptyList<Polyline>(),
        bundle.getParcelableArrayList<LatLng>("zoomto") ?: emptyList<LatLng>()
    )

    internal lateinit var binder: MapUiBinder

    @Inject
    lateinit var analytics: FirebaseAnalytics


    override fun onViewBound(view: View, bundle: Bundle?) {
        binder = MapUiBinder(view, polylines, zoomTo, RouteControllerCallback(this))
        // binder is lateinit, so onAttach and onDetach depend on this having run first for the
        // current view.
        binder.onCreate(bundle)
    }


    override fun inject() {
        ConductorInjection.inject(this)
    }

    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View = inflater.inflate(R.layout.map, container, false)

    override fun onAttach(view: View) {
        analytics.setCurrentScreen(activity!!, "MapScreen")
        binder.onResume()
    }

    override fun onDestroyView(view: View) {
        // The binder is torn down before the base class releases the view.
        binder.onDestroy()
        super.onDestroyView(view)
    }

    override fun onDetach(view: View) {
        binder.onPause()
    }
}
