/*
 * Binds a direct-segment model onto a detail screen. It sets the collapsing toolbar title,
 * switches section visibility through an animated ConstraintSet, and hands operator, information
 * and polyline data to child binders. Clicks on the map, directions link, booking button, share
 * button and toolbar share item are turned into the constructor callbacks, using values stored by
 * the last bind. Until the first bind, those clicks do nothing. The map stays hidden until showMap
 * runs, and from then on bind keeps it visible through isMapLoaded.
 */
package com.zenmero.ui.segment.direct.binder

import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import com.google.android.gms.maps.MapView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zenmero.api.search.Place
import com.zenmero.toco.model.Polyline
import com.zenmero.toco.model.SegmentKind
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.segment.direct.presenter.DirectSegmentUiPresenter.Model
import com.zenmero.ui.segment.information.InformationUiBinder
import com.zenmero.ui.segment.map.SegmentMapUiBinder
import com.zenmero.ui.segment.operators.binder.OperatorUiBinder
import com.zenmero.ui.timeline.unscheduled.tronicon.UnscheduledTimelineView
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso

class DirectSegmentUiBinder(
  root: View,
  routeIndex: Int,
  segmentIndex: Int,
  picasso: Picasso,
  val onBackPressed: () -> Unit,
  onSegmentClicked: (
    routeIndex: Int, segmentIndex: Int, mode: SegmentKind
  ) -> Unit,
  onOperatorClicked: (
    routeIndex: Int, segmentIndex: Int, optionIndex: Int
  ) -> Unit,
  private val onDirectionsRequested: (
    origin: Place, destination: Place, direction: String
  ) -> Unit,
  private val onMapClicked: (
    routePolyline: List<Polyline>, segmentPolyline: List<Polyline>
  ) -> Unit,
  private val onBookTicketsWithZenmero: ((bookingUrl: String) -> Unit),
  private val onShare: (deepLink: String) -> Unit
) : UiBinder<Model>, View.OnClickListener, Toolbar.OnMenuItemClickListener {
  private val resources = root.resources

  /**
   * Null until the first bind; the directions, booking and share handlers return early while it is
   * null.
   */
  private var model: Model? = null

  /**
   * Copied from the model at the end of each bind; a map click is forwarded only when both lists
   * are non-null.
   */
  private var routePolyline: List<Polyline>? = null
  private var segmentPolyline: List<Polyline>? = null
  /**
   * Set only by showMap and never reset, so once true, bind shows the map whenever there is a
   * segment polyline.
   */
  private var isMapLoaded = false

  private val context = root.context
  /**
   * The toolbar menu is inflated once here, and its items are routed to onMenuItemClick.
   */
  private val toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!.also {
    it.inflateMenu(R.menu.toolbar)
    it.setOnMenuItemClickListener(this)
  }
  private val operatorsBlock = root.findViewById<View>(R.id.operators_block)!!
  private val unscheduledTimeline = root.findViewById<UnscheduledTimelineView>(R.id.direct_timeline)!!
  private val informationBlock = root.findViewById<View>(R.id.information_block)!!
  private val directionLink = root.findViewById<Button>(R.id.directions_link)!!
  private val mapView = root.findViewById<MapView>(R.id.map_view)!!
  private val mapBinder =
    SegmentMapUiBinder(mapView, this::showMap, this)

  private val constraintLayout = root.findViewById<ConstraintLayout>(R.id.direct_segment_constraint_layout)!!
  private val operatorBinder = OperatorUiBinder(operatorsBlock, picasso, onOperatorClicked)
  private val informationBinder = InformationUiBinder(informationBlock)
  private val collapsingToolbar = root.findViewById<CollapsingToolbarLayout>(R.id.direct_collapsing_toolbar)!!
  private val bookingWithLink = root.findViewById<Button>(R.id.book_with_link)!!
  private val shareButton = root.findViewById<View>(R.id.share_button)!!

  /**
   * A tap on the toolbar itself goes straight to onBackPressed, while the other views share
   * onClick and are told apart by identity.
   */
  init {
    toolbar.setOnClickListener { onBackPressed() }
    mapView.setOnClickListener(this)
    directionLink.setOnClickListener(this)
    bookingWithLink.setOnClickListener(this)
    shareButton.setOnClickListener(this)

    unscheduledTimeline.routeIndex = routeIndex
    unscheduledTimeline.segmentIndex = segmentIndex
    unscheduledTimeline.detailClickedListener = onSegmentClicked
  }

  // Called once the map has loaded; reveals the map view.
  private fun showMap() {
    isMapLoaded = true
    // Starting the delayed transition before applying the cloned constraints makes the reveal
    // animate; cloning first keeps every other view's constraints as they are.
    TransitionManager.beginDelayedTransition(constraintLayout, null)
    val constraints = ConstraintSet()
    constraints.clone(constraintLayout)
    constraints.setVisibility(R.id.map_view, View.VISIBLE)
    constraints.applyTo(constraintLayout)
  }

  override fun bind(model: Model, previousModel: Model?) {
    this.model = model

    val vehicleKind = model.vehicleKind
    val destination = model.destination
    val origin = model.origin
    // The title changes only when kind, origin and destination are all present; otherwise the
    // previous title stays.
    if (vehicleKind != null && destination != null && origin != null) {
      // getIdentifier returns 0 when no string resource has that name, so an unmatched kind such
      // as "tram" with no "vehicle.tram" string falls back to vehicle_unknown.
      val vehicleResId = context.resources.getIdentifier(
        "vehicle.$vehicleKind", "string", context.packageName
      ).takeIf { it != 0 } ?: R.string.vehicle_unknown
      val vehicle = context.resources.getString(vehicleResId)
      collapsingToolbar.title =
        resources.getString(R.string.direct_segment_title, vehicle, origin.shortName, destination.shortName)
    }

    TransitionManager.beginDelayedTransition(constraintLayout, null)
    ConstraintSet().run {
      clone(constraintLayout)
      setVisibility(R.id.information_block, if (model.information?.isVisible == true) View.VISIBLE else View.GONE)
      setVisibility(
        R.id.information_divider, if (model.information?.isVisible == true) View.VISIBLE else View.GONE
      )
      setVisibility(
        R.id.map_title,
        if (model.segmentPolyline.isNullOrEmpty()) View.GONE else View.VISIBLE
      )
      // INVISIBLE, unlike GONE, keeps the map's space in the layout while it loads; an empty or
      // null segment polyline removes it.
      setVisibility(
        R.id.map_view, when {
        model.segmentPolyline.isNullOrEmpty() -> View.GONE
        isMapLoaded -> View.VISIBLE
        else -> View.INVISIBLE
      }
      )
      setVisibility(
        R.id.map_divider,
        if (model.segmentPolyline.isNullOrEmpty()) View.GONE else View.VISIBLE
      )
      setVisibility(R.id.operators_block, if (model.operators.isEmpty()) View.GONE else View.VISIBLE)

      applyTo(constraintLayout)
    }

    // The previous model's parts are passed so child binders can compare against them; information
    // and map are bound only when present.
    operatorBinder.bind(model.operators, previousModel?.operators)
    model.information?.let { informationBinder.bind(it) }
    model.segmentPolyline?.let { mapBinder.bind(it, previousModel?.segmentPolyline) }

    bookingWithLink.visibility = if (model.isShowingBookAd) View.VISIBLE else View.GONE
    // The link is shown only for the kinds "walk", "foot" and "car", whose kind is later passed on
    // as the direction.
    directionLink.visibility = if (model.vehicleKind == "walk" || model.vehicleKind == "foot" || model.vehicleKind == "car") View.VISIBLE else View.GONE
    // These are stored after the child binders run so that onClick uses the latest lists.
    routePolyline = model.routePolyline
    segmentPolyline = model.segmentPolyline
  }

  override fun onClick(v: View) {
    when (v) {
      mapView -> {
        val routePolyline = routePolyline ?: return
        val segmentPolyline = segmentPolyline ?: return
        onMapClicked(routePolyline, segmentPolyline)
      }
      directionLink -> {
        val model = model ?: return
        val origin = model.origin ?: return
        val destination = model.destination ?: return
        val direction = model.vehicleKind ?: return

        onDirectionsRequested(origin, destination, direction)
      }
      bookingWithLink -> {
        val model = model ?: return
        val ticketUrl = model.ticketUrl ?: return

        onBookTicketsWithZenmero(ticketUrl)
      }
      shareButton -> {
        val model = model ?: return
        val deepLinkUrl = model.deeplinkUrl ?: return

        onShare(deepLinkUrl)
      }
    }
  }

  /**
   * The share item is always reported as handled, even when no deep link is available; every other
   * item returns false.
   */
  override fun onMenuItemClick(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.share -> {
        model?.deeplinkUrl?.let { onShare(it) }
        return true
      }
    }
    return false
  }
}
