/*
 * Fills the scheduled-segment screen from a ScheduledSegmentUiPresenter.Model: the collapsing
 * toolbar title, a schedule list, an operator list and a booking button. The constructor finds the
 * views under root and gives the schedule and operator containers to their own binders, which bind
 * receives each time with the matching slices of the model. The share button, booking button and
 * toolbar share item all read the last model given to bind, so they do nothing until bind has run.
 */
package com.zenmero.ui.segment.binder

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zenmero.sync.schedules.ScheduleRequest
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.segment.operators.binder.OperatorUiBinder
import com.zenmero.ui.segment.presenter.ScheduledSegmentUiPresenter
import com.zenmero.ui.segment.presenter.ScheduledSegmentUiPresenter.Model
import com.zenmero.ui.segment.schedule.binder.ScheduleListUiBinder
import com.zenmero.ui.segment.schedule.presenter.ScheduleListUiPresenter
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso

import kotlinx.coroutines.channels.SendChannel

class ScheduledSegmentUiBinder(
    root: View,
    picasso: Picasso,
    val onBackPressed: () -> Unit,
    onOperatorClicked: (routeIndex: Int, segmentIndex: Int, optionIndex: Int) -> Unit,
    onScheduleClicked: (itineraryIndex: Int, request: ScheduleRequest) -> Unit,
    events: SendChannel<ScheduleListUiPresenter.Event>,
    private val onShare: (String) -> Unit,
    private val onBookTicketsWithZenmero: (String) -> Unit
) : UiBinder<Model>, View.OnClickListener, Toolbar.OnMenuItemClickListener {
    private val context: Context
    private val schedulesUiBinder: ScheduleListUiBinder
    private val operatorUiBinder: OperatorUiBinder
    /**
     * Null until the first bind; the click handlers return early while it is null.
     */
    private var model: ScheduledSegmentUiPresenter.Model? = null
    private val collapsingToolbar: CollapsingToolbarLayout
    private val bookingWithLink: Button
    private val shareButton: View
    override fun bind(model: Model, previousModel: Model?) {
        this.model = model
        // The title is only rewritten when origin, destination and vehicle kind are all present;
        // otherwise the toolbar keeps its earlier title.
        if (model.vehicleKind != null && model.destination != null && model.origin != null) {
            // Falls back to a generic label when no string exists for this vehicle kind
            val vehicleKindName = "vehicle." + model.vehicleKind
            // getIdentifier looks the string up by name at run time and returns 0 when none
            // matches; the name asked for is "vehicle." followed by vehicleKind's string form.
            var vehicleKindId = context.resources.getIdentifier(vehicleKindName, "string", context.packageName)
            if (vehicleKindId == 0) {
                vehicleKindId = R.string.vehicle_unknown
            }
            val vehicle: String = context.resources.getString(vehicleKindId)
            collapsingToolbar.title = context.resources.getString(R.string.scheduled_segment_title, vehicle, model.origin, model.destination)
        }
        schedulesUiBinder.bind(model.schedules)
        // On the first bind previousModel is null, so the operator binder receives null as its
        // earlier list.
        operatorUiBinder.bind(model.operators, previousModel?.operators)
        bookingWithLink.visibility = if (model.isShowingBookAd) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        val shareUrl: String
        val listener: (String) -> Unit
        // Views are compared by identity, so only the two buttons registered in init reach a
        // listener and any other view is ignored.
        if (v === shareButton) {
            val model: Model = model ?: return
            shareUrl = model.deeplinkUrl ?: return
            listener = onShare
        } else if (v === bookingWithLink) {
            val model: Model = model ?: return
            shareUrl = model.ticketUrl ?: return
            listener = onBookTicketsWithZenmero
        } else {
            return
        }
        // Reached only when a model is bound and the chosen URL is non-null, so neither callback
        // is given a missing URL.
        listener(shareUrl)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.share) {
            val model: Model? = model
            if (model != null) {
                model.deeplinkUrl?.let { onShare(it) }
            }
            // The share item counts as handled even when there is no model or deeplink, so the
            // click is consumed without effect.
            return true
        }
        return false
    }

    init {
        context = root.context
        // Each lookup uses !!, so a layout lacking any of these ids makes the constructor throw.
        val toolbar: Toolbar = root.findViewById(R.id.scheduled_toolbar)!!
        toolbar.inflateMenu(R.menu.toolbar)
        toolbar.setOnMenuItemClickListener(this)
        val appBar: AppBarLayout = root.findViewById(R.id.scheduled_appbar)!!
        val operatorsContainer: View = root.findViewById(R.id.operators_block)!!
        val schedulesContainer: View = root.findViewById(R.id.schedules_block)!!
        bookingWithLink = root.findViewById(R.id.book_with_link)!!
        shareButton = root.findViewById(R.id.share_button)!!
        // The schedule binder gets the event channel and schedule callback directly, so its events
        // do not pass through this class.
        schedulesUiBinder = ScheduleListUiBinder(schedulesContainer, picasso, events, onScheduleClicked)
        operatorUiBinder = OperatorUiBinder(operatorsContainer, picasso, onOperatorClicked)
        collapsingToolbar = root.findViewById(R.id.scheduled_collapsing_toolbar)!!
        toolbar.setOnClickListener(View.OnClickListener { onBackPressed() })
        bookingWithLink.setOnClickListener(this)
        shareButton.setOnClickListener(this)
    }
}
