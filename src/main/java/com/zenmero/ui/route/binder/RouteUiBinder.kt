/*
 * Binds route presenter models to the route detail screen: text fields, segment icons, the booking
 * button's visibility and a Google Map showing the route polylines. The map arrives asynchronously
 * through onMapReady, so both bind and onMapReady call renderMap, which draws only when both the
 * route summary and the map are present. Clicks on the booking button, the share button, the
 * toolbar share item and the map read the last bound model or summary. They pass its URL or
 * polylines to the constructor callbacks. The host must drive the MapView lifecycle through pause,
 * resume and close.
 */
package com.zenmero.ui.route.binder

import android.content.Context
import android.content.res.Resources
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zenmero.ui.cartographer.CursorUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.toco.model.Polyline
import com.zenmero.toco.model.RouteOverview
import com.zenmero.toco.model.SegmentKind
import com.zenmero.ui.cartographer.polylineList
import com.zenmero.ui.cartographer.useZenmeroStyle
import com.zenmero.ui.common.localization.format
import com.zenmero.ui.common.localization.formatExactDuration
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.route.presenter.RoutePresenter.Model
import com.zenmero.ui.segment.hoteladblock.HotelAdView
import com.zenmero.ui.timeline.unscheduled.tronicon.UnscheduledTimelineView
import com.zenmero.ui.widget.iconlayout.IconLayout
import com.zenmero.www.zenmero.R
import java.io.Closeable

class RouteUiBinder(
    root: View,
    routeIndex: Int,
    onBackClicked: () -> Unit,
    onSegmentClicked: (routeIndex: Int, segmentIndex: Int, kind: SegmentKind) -> Unit,
    private val onBookTicketsWithZenmero: (url: String) -> Unit,
    private val onMapClicked: (polylines: List<Polyline>) -> Unit,
    private val onShare: (routeSnapshot: String) -> Unit
) : UiBinder<Model>, Closeable, OnMapReadyCallback, View.OnClickListener,
    Toolbar.OnMenuItemClickListener {

    private val context: Context
    private val resources: Resources
    /**
     * Status bar height in pixels, used as the map's top padding and as the padding around camera
     * bounds.
     */
    internal val statusBarHeight: Int
    private val mapView: MapView
    private val routeOverviewView: TextView
    private val routeDuration: TextView
    private val routeEstimatedPriceView: TextView
    private val routeSegmentsOverview: IconLayout
    private val bookingWithLink: Button
    private val shareButton: View

    /**
     * Last bound model; the click handlers return without acting while it is null.
     */
    private var model: Model? = null
    private var map: GoogleMap? = null

    /**
     * Replaced by each bind and read by renderMap and by the map click listener, so those always
     * see the latest summary.
     */
    internal var routeSummary: RouteOverview? = null

    init {
        context = root.context
        resources = root.resources

        val toolbar = root.requireViewById<Toolbar>(R.id.toolbar).apply {
            inflateMenu(R.menu.toolbar)
            setOnMenuItemClickListener(this@RouteUiBinder)
        }
        val timeline =
            root.requireViewById<UnscheduledTimelineView>(R.id.timeline)
        statusBarHeight =
            context.resources.getDimension(R.dimen.status_bar_height).toInt()

        val hotelAdView = root.requireViewById<HotelAdView>(R.id.hotel_ad_view)
        mapView = root.requireViewById(R.id.map_view)
        routeOverviewView = root.requireViewById(R.id.route_overview_text)
        routeDuration = root.requireViewById(R.id.route_duration)
        routeEstimatedPriceView = root.requireViewById(R.id.price_overview)
        routeSegmentsOverview = root.requireViewById(R.id.route_segments_overview)
        bookingWithLink = root.requireViewById(R.id.book_with_link)
        shareButton = root.requireViewById(R.id.share_button)

        // Starts the MapView lifecycle with no saved state; pause, resume and close continue it.
        mapView.onCreate(null)
        // The map is delivered later to onMapReady, which stores it and renders whatever route has
        // already been bound.
        mapView.getMapAsync(this)

        toolbar.setNavigationOnClickListener {
            onBackClicked()
        }
        bookingWithLink.setOnClickListener(this)
        shareButton.setOnClickListener(this)

        timeline.routeIndex = routeIndex
        timeline.detailClickedListener = onSegmentClicked

        hotelAdView.analyticsSource = "route"
    }

    /**
     * Draws every path of the summary polyline and then fits the camera to them. It returns
     * quietly if the summary, map or polyline is missing, so the first full render happens at
     * whichever of bind or onMapReady comes last.
     */
    private fun renderMap() {
        val routeSummary = routeSummary ?: return
        val map = map ?: return
        val polyline = routeSummary.polyline ?: return

        polyline.forEach { path ->
            map.polylineList(context, path, false)
        }

        // If the view is already laid out, the bounds are computed now; otherwise a one-shot
        // layout listener moves the camera later, because fitting bounds needs the view's size.
        val latLngBounds = when {
            mapView.isLaidOut -> CursorUtil.polyBounds(polyline)
            mapView.isLaidOut && !mapView.isLayoutRequested -> CursorUtil.polyBounds(polyline)
            else -> {
                // Defer the camera move until the map view has been laid out
                mapView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first so the camera moves only on the first layout after
                        // registration.
                        view.removeOnLayoutChangeListener(this)
                        val bounds = CursorUtil.polyBounds(polyline)
                        // statusBarHeight pixels are kept as padding on each side of the fitted
                        // bounds.
                        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, statusBarHeight))
                    }
                })
                return
            }
        }

        map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, statusBarHeight))
    }

    /**
     * Stores the model, fills the text views from its route summary, toggles the booking button
     * and redraws the map.
     */
    override fun bind(newModel: Model, oldModel: Model?) {
        model = newModel
        routeSummary = newModel.routeSummary

        // Without a route summary, the text views keep whatever the previous bind set.
        routeSummary?.let { routeSpec ->
            val distanceUnit = newModel.timelineModel?.distanceUnit
                ?: DistanceUnit.default
            routeDuration.text = formatExactDuration(context, routeSpec.durationInMinutes)
            routeOverviewView.text = routeSpec.title
            routeSegmentsOverview.setIcons(routeSpec.icons, distanceUnit)
            // A null price sets the text to null, which clears any price shown before.
            routeEstimatedPriceView.text = routeSpec.price?.let {
                resources.getString(R.string.route_overview_price, it.format())
            }
        }

        bookingWithLink.visibility =
            if (!newModel.isShowingBookAd) View.GONE else View.VISIBLE

        // Before onMapReady has run this returns at once, and onMapReady draws the route later.
        renderMap()
    }

    override fun close() {
        mapView.onDestroy()
    }

    /**
     * Dispatches by identity because this one listener serves both buttons; a missing model or URL
     * makes the click do nothing.
     */
    override fun onClick(view: View?) {
        if (view === bookingWithLink) {
            val model = model ?: return
            val url = model.ticketUrl ?: return
            onBookTicketsWithZenmero(url)
        } else if (view === shareButton) {
            val model = model ?: return
            val url = model.deeplinkUrl ?: return
            onShare(url)
        }
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map

        map.apply {
            isIndoorEnabled = false
            uiSettings.isMapToolbarEnabled = false
            useZenmeroStyle(context)
            mapType = GoogleMap.MAP_TYPE_NORMAL
            // Top padding keeps the map controls and the camera centre clear of the status bar
            // area.
            setPadding(0, statusBarHeight, 0, 0)

            // Passes the route's paths flattened into one list, read at click time; it does
            // nothing while the summary has no polyline.
            setOnMapClickListener {
                val polyline = routeSummary?.polyline ?: return@setOnMapClickListener
                onMapClicked(polyline.flatten())
            }
        }

        renderMap()
    }

    /**
     * Consumes the share item even when no deeplink URL is available, so nothing is shared then;
     * other items return false so they are handled elsewhere.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val result = when (item.itemId) {
            R.id.share -> true.also {
                model?.deeplinkUrl?.let(onShare)
            }
            else -> false
        }
        return result
    }

    /**
     * Must be forwarded from the host's pause and resume so the MapView stays in step with the
     * screen.
     */
    fun pause() {
        mapView.onPause()
    }

    fun resume() {
        mapView.onResume()
    }
}
