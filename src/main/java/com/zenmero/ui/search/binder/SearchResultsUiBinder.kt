/*
 * Binds the presenter's Model to the search results screen. It shows the origin and destination
 * names, fills the route list adapter with an optional notification placed before the routes, and
 * adds or removes the ticket tutorial header. It also picks which child of the content switcher is
 * visible. Clicks become Events sent to the channel, except the back button, which calls its
 * handler directly. Routes opened in the list travel from the adapter through OpenedRouteListener
 * back to routeOpened.
 */
package com.zenmero.ui.search.binder

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.ui.common.recyclerview.decoration.HeaderDecoration
import com.zenmero.ui.common.view.displayedChildId
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.search.binder.adapter.RouteOverview2Adapter
import com.zenmero.ui.search.presenter.SearchResultsPresenter.Event
import com.zenmero.ui.search.presenter.SearchResultsPresenter.Model
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.search.handler.OnBackPressed
import com.zenmero.www.zenmero.ui.search.handler.OnRouteClicked
import kotlinx.coroutines.channels.SendChannel

internal class SearchResultsUiBinder(
    root: View,
    private val events: SendChannel<Event>,
    internal val routeOpened: OnRouteClicked,
    private val onBackPressed: OnBackPressed,
    analytics: FirebaseAnalytics
) : UiBinder<Model>, View.OnClickListener {
    private val resources = root.resources

    private val toTextView: TextView = ViewCompat.requireViewById(root, R.id.where_to_text)
    private val fromTextView: TextView = ViewCompat.requireViewById(root, R.id.from_text)
    private val flipPairView: View = ViewCompat.requireViewById(root, R.id.flip_pair_view)

    private val searchListView: RecyclerView = ViewCompat.requireViewById(root, R.id.search_content)
    private val backbutton: View = ViewCompat.requireViewById(root, R.id.back_button)

    private val contentSwitcherView: ViewAnimator = ViewCompat.requireViewById(root, R.id.content_switcher)
    private val searchEmptyTextView: TextView = ViewCompat.requireViewById(root, R.id.search_empty)
    private val retryButton: Button = ViewCompat.requireViewById(root, R.id.retry_button)

    private val adapter2: RouteOverview2Adapter

    private val ticketTutorialHeader: HeaderDecoration

    init {
        val inflater = LayoutInflater.from(root.context)

        // Created in init rather than at its declaration because its callback needs a reference to
        // this binder.
        adapter2 = RouteOverview2Adapter(
            inflater,
            analytics,
            OpenedRouteListener(binder = this)
        )
        searchListView.layoutManager = LinearLayoutManager(root.context)
        searchListView.adapter = adapter2
        // When a row is recycled, its view holder is closed if it implements Closeable.
        searchListView.setRecyclerListener(ViewRecycledCloser)
        searchListView.addItemDecoration(DividerItemDecoration(root.context, DividerItemDecoration.VERTICAL))

        // The header is inflated against the list for layout params but not attached (false),
        // since HeaderDecoration draws it instead.
        val ticketTutorialView = inflater.inflate(
            R.layout.ticket_tutorial_header,
            searchListView,
            false
        )
        ticketTutorialHeader = HeaderDecoration(ticketTutorialView)

        backbutton.setOnClickListener(this)
        flipPairView.setOnClickListener(this)
        retryButton.setOnClickListener(this)
        toTextView.setOnClickListener(this)
        fromTextView.setOnClickListener(this)
    }

    override fun bind(model: Model, old: Model?) {
        fromTextView.text = model.from?.shortName
        toTextView.text = model.to?.shortName

        if (model.showTicketsTutorial && model.notification == null) {
            // bind runs on every model, so the decoration list is scanned first to keep the header
            // from being added twice.
            val hasTutorialHeader = (0 until searchListView.itemDecorationCount).any {
                searchListView.getItemDecorationAt(it) == ticketTutorialHeader
            }
            if (!hasTutorialHeader) {
                searchListView.addItemDecoration(ticketTutorialHeader)
            }
        } else {
            searchListView.removeItemDecoration(ticketTutorialHeader)
        }

        // update adapter values
        adapter2.distanceUnit = model.distanceUnit
        adapter2.countryCode = model.destinationCountryCode

        val notification = model.notification
        // The notification always takes position 0 and the routes follow; null routes count as
        // empty. For example, a notification and 3 routes give 4 items.
        adapter2.items = if (notification != null) {
            listOf(notification) + (model.routes ?: emptyList())
        } else {
            model.routes ?: emptyList()
        }

        val oldRoutes = old?.routes
        val newRoutes = model.routes
        // True only when both route lists exist, have the same size and are equal pair by pair.
        // For example, [A,B] against [A,B] is true, while [A,B] against [A,C] or null against [A]
        // is false.
        val diffed = oldRoutes != null
            && newRoutes != null
            && oldRoutes.size == newRoutes.size
            && oldRoutes.asSequence()
            .zip(newRoutes.asSequence()) { oldRoute, newRoute -> oldRoute == newRoute }
            .all { it }

        // Any route change triggers a full refresh. With unchanged routes, the list still
        // refreshes when the notification, distance unit or country code differs, because these
        // were just written into the adapter's items and fields.
        if (!diffed) {
            adapter2.notifyDataSetChanged()
        } else {
            val sameDisplayModel = old?.notification == model.notification
                && old?.distanceUnit == model.distanceUnit
                && old?.destinationCountryCode == model.destinationCountryCode
            if (!sameDisplayModel) {
                adapter2.notifyDataSetChanged()
            }
        }

        // Branch order sets priority: an error wins over loading, and loading wins over empty.
        // Both loading and empty need from and to set; otherwise the list content is shown.
        val id = when {
            model.error != null -> {
                R.id.search_error
            }
            model.isLoading && model.from != null && model.to != null -> {
                R.id.search_progress
            }
            model.routes?.isEmpty() == true && model.from != null && model.to != null -> {
                // model.to is known to be non-null here from the branch condition.
                searchEmptyTextView.text = resources.getString(R.string.search_empty, model.to.shortName)
                R.id.search_empty
            }
            else -> {
                R.id.search_content
            }
        }

        contentSwitcherView.displayedChildId = id
    }

    override fun onClick(view: View) {
        when (view) {
            backbutton -> onBackPressed()
            // trySend returns at once without suspending the click handler, and its result is not
            // checked.
            flipPairView -> events.trySend(Event.FlipSearchPair)
            retryButton -> events.trySend(Event.Retry)
            toTextView -> events.trySend(Event.OnOpenAutocomplete(false))
            fromTextView -> events.trySend(Event.OnOpenAutocomplete(true))
        }
    }
}
