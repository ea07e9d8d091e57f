/*
 * Binds one RouteOverview into a list row's views and reports taps on that row to a
 * SearchResultsCallback. The constructor looks up the child views once and registers the binder as
 * the row's click listener. update must run before any click, because onClick relies on the item
 * that update stores. Each update sets every view it touches, so a reused row keeps no earlier
 * route's text.
 */
package com.zenmero.ui.search.binder.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.toco.model.RouteOverview
import com.zenmero.toco.model.RouteOverview.RouteTag
import com.zenmero.ui.common.localization.format
import com.zenmero.ui.common.localization.formatExactDuration
import com.zenmero.ui.search.binder.SearchResultsCallback
import com.zenmero.ui.widget.tronicon.list.TransitIconListView
import com.zenmero.www.zenmero.R

internal class RouteOverview2ViewBinder(
  root: View,
  private val callback: SearchResultsCallback
) : View.OnClickListener {
  private val context = root.context
  private val routeTag: TextView = ViewCompat.requireViewById(root, R.id.route_tag)
  private val routeOverviewView: TextView = ViewCompat.requireViewById(root, R.id.route_overview_text)
  private val routeDetailsView: TextView = ViewCompat.requireViewById(root, R.id.route_details)
  private val troniconLayout: TransitIconListView = ViewCompat.requireViewById(root, R.id.tronicon_layout)
  private val isBookableTag: View = ViewCompat.requireViewById(root, R.id.is_bookable_tag)

  /**
   * Stored by update and read while building the details line.
   */
  private var distanceUnit: DistanceUnit? = null

  /**
   * The route last passed to update; other code can read it, but only update sets it.
   */
  internal var item: RouteOverview? = null
    private set

  init {
    troniconLayout.visibility = View.VISIBLE
    root.setOnClickListener(this)
  }

  fun update(item: RouteOverview, distanceUnit: DistanceUnit) {
    this.item = item
    this.distanceUnit = distanceUnit

    routeOverviewView.text = item.title
    troniconLayout.setTronicons(item.tronicons)

    val tag = item.tag
    routeTag.visibility = if (tag != null) View.VISIBLE else View.GONE
    // A null tag gets a transparent background, though the view is already hidden in that case.
    routeTag.background = ContextCompat.getDrawable(context, when (tag) {
      null -> android.R.color.transparent
      RouteTag.FASTEST -> R.drawable.route_fastest_bg
      RouteTag.CHEAPEST -> R.drawable.route_cheapest_bg
      RouteTag.RECOMMENDED -> R.drawable.route_recommended_bg
    })
    routeTag.setTextColor(ContextCompat.getColor(context, R.color.textDarkPrimary))
    routeTag.text = tag?.toString()

    // listOfNotNull drops any null entry, so separators appear only between parts that exist; for
    // example, a route with no distance but a price gives "duration • price".
    val details = listOfNotNull(
      formatExactDuration(context, item.durationInMinutes),
      item.distanceInMeters?.let { this.distanceUnit!!.stringify(it.toInt()) },
      item.price?.format(),
    )
    routeDetailsView.text = details.joinToString(" • ")
    isBookableTag.visibility = if (item.isBookable) View.VISIBLE else View.GONE
  }

  override fun onClick(v: View) {
    // Throws if the row is tapped before its first update.
    val item = this.item!!
    callback.onRouteOpened(
      item = item.route,
      segmentCount = item.segmentCount,
      firstSegmentKind = item.firstSegmentKind,
      vehicles = item.majorVehicles,
      isBookable = item.isBookable
    )
  }
}
