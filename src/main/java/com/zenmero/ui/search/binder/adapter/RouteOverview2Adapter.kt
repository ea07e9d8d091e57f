/*
 * Backs the search-results list, which mixes route overviews and notifications in one list of type
 * Any. Each item's view type is a layout resource id, so onCreateViewHolder inflates it directly
 * and picks the matching holder. onBindViewHolder then casts the item to the type that holder
 * expects. The caller sets items, distanceUnit and countryCode, and countryCode must be non-null
 * before any notification is bound.
 */
package com.zenmero.ui.search.binder.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.api.notification.NotificationResponse
import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.toco.model.RouteOverview
import com.zenmero.ui.search.binder.SearchResultsCallback
import com.zenmero.www.zenmero.R

class RouteOverview2Adapter(
    private val inflater: LayoutInflater,
    private val analytics: FirebaseAnalytics,
    private val callback: SearchResultsCallback
) : RecyclerView.Adapter<RouteOverview2ViewHolder>() {

    var items: List<Any> = emptyList()
    var distanceUnit: DistanceUnit = DistanceUnit.default
    var countryCode: String? = null

    /**
     * Routes without a polyline use the small layout and routes with one use the large map layout;
     * any other item type throws.
     */
    override fun getItemViewType(position: Int) = when (val item = items[position]) {
        is RouteOverview -> if (item.polyline == null) R.layout.list_item else R.layout.list_item_large
        is NotificationResponse -> R.layout.notification_view
        else -> throw Error("Unrecognised item: $item")
    }

    override fun onBindViewHolder(holder: RouteOverview2ViewHolder, position: Int) {
        val item = items[position]
        when {
            holder is NotificationViewHolder -> holder.bind(item as NotificationResponse,
                countryCode!!)
            holder is RouteOverview2LargeViewHolder -> holder.update(item as RouteOverview,
                distanceUnit)
            holder is RouteOverview2SmallViewHolder -> holder.update(item as RouteOverview,
                distanceUnit)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteOverview2ViewHolder {
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.notification_view -> NotificationViewHolder(view, analytics)
            R.layout.list_item_large -> RouteOverview2LargeViewHolder(view, callback)
            R.layout.list_item -> RouteOverview2SmallViewHolder(view, callback)
            else -> {
                // getResourceName turns the id into a readable name for the error message.
                throw IllegalArgumentException(
                    "Unrecognized Viewtype: ${view.resources.getResourceName(viewType)}")
            }
        }

    }

    override fun getItemCount(): Int = items.size

    /**
     * Runs each time a notification row is attached, so scrolling it off and back logs another
     * shown event.
     */
    override fun onViewAttachedToWindow(holder: RouteOverview2ViewHolder) {
        if (holder is NotificationViewHolder) {
            analytics.logEvent("search_results_notification_shown",
                mapOf("level" to holder.model?.level, "country_code" to countryCode))
        }
    }
}
