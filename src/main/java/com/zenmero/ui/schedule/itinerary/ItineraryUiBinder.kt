/*
 * Binds an itinerary screen to a presenter model: a map of route polylines, an operator list, the
 * journey duration, the departure date and a booking button. The map arrives asynchronously, so
 * bind and onMapReady each store their half and call renderMap. renderMap returns until both the
 * map and the polylines exist, so either callback may come first. The map view stays INVISIBLE
 * until onMapLoaded sets mapLoaded and animates it to VISIBLE.
 */
package com.zenmero.ui.schedule.itinerary

import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.ui.cartographer.CursorUtil
import androidx.transition.TransitionManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.zenmero.sync.schedules.ScheduleRequest
import com.zenmero.toco.model.Polyline
import com.zenmero.ui.cartographer.polylineList
import com.zenmero.ui.cartographer.useZenmeroStyle
import com.zenmero.ui.common.localization.formatExactDuration
import com.zenmero.ui.operator.contact.OperatorUiBinder
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.segment.hoteladblock.HotelAdView
import com.zenmero.ui.widget.timeline.scheduled.tronicon.ScheduledTimelineView
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * Binds the ui of an itinerary screen to a presentation model.
 */
internal class ItineraryUiBinder(
        root: View,
        picasso: Picasso,
        itineraryIndex: Int,
        scheduleRequest: ScheduleRequest,
        val onBackPressed: () -> Unit,
        private val onBookTicketsWithZenmero: (url: String) -> Unit
) : UiBinder<ItineraryUiPresenter.Model>, View.OnClickListener, OnMapReadyCallback, OnMapLoadedCallback {

  private val context = root.context

  private val constraintLayout: ConstraintLayout = root.requireViewById(R.id.constraint_layout)
  private val mapView: MapView = root.requireViewById(R.id.map_view)

  private val listView: RecyclerView = root.requireViewById(R.id.operators_list)
  private val journeyDepartureDate: TextView = root.requireViewById(R.id.timeline_departure_date)
  private val journeyDuration: TextView = root.requireViewById(R.id.journey_duration)
  private val operatorTitle: TextView = root.requireViewById(R.id.operators_title)
  private val operatorBinder: OperatorUiBinder

  /**
   * Pixel padding for the camera bounds; the dimension is truncated toward zero by toInt.
   */
  private val mapPadding = context.resources.getDimension(R.dimen.map_padding).toInt()

  /**
   * Null until onMapReady runs; renderMap does nothing while it is null.
   */
  private var map: GoogleMap? = null

  /**
   * Set once in onMapLoaded; bind reads it to choose between INVISIBLE and VISIBLE.
   */
  private var mapLoaded = false

  /**
   * Kept so onClick can read the ticket URL of the latest bound model.
   */
  private var model: ItineraryUiPresenter.Model? = null
  /**
   * Each inner list is drawn by one polylineList call in renderMap.
   */
  private var polylines: List<List<Polyline>>? = null

  init {
    val toolbar: Toolbar = root.requireViewById(R.id.schedule_itinerary_toolbar)
    val timeline: ScheduledTimelineView = root.requireViewById(R.id.timeline)
    val hotelAdView: HotelAdView = root.requireViewById(R.id.hotel_ad_view)
    val linkButton: Button = root.requireViewById(R.id.book_with_link)

    // The operator list is bound with three no-op callbacks, so its item actions do nothing here.
    operatorBinder = OperatorUiBinder(listView, picasso, {}, {}, {})

    toolbar.setNavigationOnClickListener { onBackPressed() }

    // MapView needs onCreate before getMapAsync; null passes no saved state.
    mapView.onCreate(null)
    mapView.getMapAsync(this)

    linkButton.setOnClickListener(this)

    hotelAdView.analyticsSource = "schedule"

    timeline.itineraryIndex = itineraryIndex
    timeline.scheduleRequest = scheduleRequest
  }

  override fun bind(modelRaw: ItineraryUiPresenter.Model, prevModelRaw: ItineraryUiPresenter.Model?) {
    model = modelRaw

    val newPolylines = modelRaw.polylines
    polylines = newPolylines

    // Map
    mapView.visibility = when {
      // Null or empty polylines hide the map; non-empty ones before load use INVISIBLE, which
      // keeps the view in layout so it can be measured for the camera bounds.
      newPolylines.isNullOrEmpty() -> View.GONE
      !mapLoaded -> View.INVISIBLE
      else -> View.VISIBLE
    }

    // An empty list still reaches renderMap; only null skips it.
    if (newPolylines != null) {
      renderMap()
    }

    val operators = modelRaw.operators
    // A null operator list leaves the binder's previous contents, but the visibility checks below
    // hide the title and list.
    if (operators != null) {
      operatorBinder.bind(operators)
    }

    operatorTitle.visibility = when {
      operators.isNullOrEmpty() -> View.GONE
      else -> View.VISIBLE
    }
    listView.visibility = when {
      operators.isNullOrEmpty() -> View.GONE
      else -> View.VISIBLE
    }

    // A null duration leaves the previous text in place; the value is in seconds.
    modelRaw.duration?.also { durationSeconds ->
      journeyDuration.text = context.resources.getString(
          R.string.schedule_footer_duration,
          formatExactDuration(context, durationSeconds)
      )
    }

    // Departure date
    modelRaw.departureDate?.also { departureAt ->
      val departureAtMillis = ZonedDateTime.of(departureAt, ZoneId.systemDefault()).toInstant().toEpochMilli()
      // The departure time has no zone, so it is read in the device's default zone to get epoch
      // millis, then formatted with abbreviated weekday and month.
      val formattedDateMonth = DateUtils.formatDateTime(
          context,
          departureAtMillis,
          DateUtils.FORMAT_SHOW_WEEKDAY or
              DateUtils.FORMAT_SHOW_DATE or
              DateUtils.FORMAT_ABBREV_MONTH or
              DateUtils.FORMAT_ABBREV_WEEKDAY
      )
      journeyDepartureDate.text = context.resources.getString(
          R.string.schedule_departs_title,
          formattedDateMonth
      )
    }

    // The date row is hidden whenever the model has no departure date, even if earlier text
    // remains.
    journeyDepartureDate.visibility = if (modelRaw.departureDate == null) View.GONE else View.VISIBLE
  }

  override fun onMapLoaded() {
    mapLoaded = true

    // The delayed transition must start before the constraint set is applied, so the map's change
    // to VISIBLE is animated.
    TransitionManager.beginDelayedTransition(constraintLayout, null)
    ConstraintSet().also {
      it.clone(constraintLayout)
      it.setVisibility(R.id.map_view, View.VISIBLE)
      it.applyTo(constraintLayout)
    }
  }

  override fun onClick(v: View) {
    // Uses the model saved by bind; the button only works after a bind.
    onBookTicketsWithZenmero(model!!.ticketUrl!!)
  }

  private fun renderMap() {
    val readyMap = map ?: return
    val readyPolys = polylines ?: return

    readyPolys.forEach { polyline ->
      readyMap.polylineList(context, polyline, false)
    }

    // Fit the camera to the polylines once the map view has been laid out.
    if (mapView.isLaidOut) {
      // newLatLngBounds with padding needs the view's size, so the camera is only moved once the
      // view is laid out.
      readyMap.moveCamera(CameraUpdateFactory.newLatLngBounds(CursorUtil.polyBounds(readyPolys), mapPadding))
    } else if (!mapView.isLaidOut || mapView.isLayoutRequested) {
      // The listener removes itself on its first call, so the camera is fitted once per pending
      // layout.
      mapView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
          v.removeOnLayoutChangeListener(this)
          readyMap.moveCamera(CameraUpdateFactory.newLatLngBounds(CursorUtil.polyBounds(readyPolys), mapPadding))
        }
      })
    } else {
      readyMap.moveCamera(CameraUpdateFactory.newLatLngBounds(CursorUtil.polyBounds(readyPolys), mapPadding))
    }
  }

  /**
   * Configures the map, registers this binder for onMapLoaded, then calls renderMap for polylines
   * that bind may already have stored.
   */
  override fun onMapReady(googleMap: GoogleMap) {
    map = googleMap

    googleMap.apply {
      isIndoorEnabled = false

      setOnMapLoadedCallback(this@ItineraryUiBinder)

      uiSettings.isMapToolbarEnabled = false

      useZenmeroStyle(context)

      mapType = GoogleMap.MAP_TYPE_NORMAL
    }

    // catch up with model
    renderMap()
  }
}
