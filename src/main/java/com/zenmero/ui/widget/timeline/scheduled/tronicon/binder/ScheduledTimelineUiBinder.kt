/*
 * Connects a RecyclerView to the scheduled timeline presenter's models. The constructor builds two
 * ScheduledTimelineAdapters that share one inflater, one Picasso instance and one click-event
 * channel, and differ only in their last argument. It installs one of them according to
 * isTroniconTimeline, along with a vertical LinearLayoutManager. Each bind then passes the model's
 * list, distance unit, stops and showStops flag to that same adapter, so the choice is fixed for
 * the binder's lifetime.
 */
package com.zenmero.ui.widget.timeline.scheduled.tronicon.binder

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineUiPresenter
import com.squareup.picasso.Picasso
import kotlinx.coroutines.channels.SendChannel

class ScheduledTimelineUiBinder(
    timelineView: RecyclerView,
    picasso: Picasso,
    clickEvents: SendChannel<ScheduledTimelineUiPresenter.Event>,
    private val isTroniconTimeline: Boolean,
    nestedScrollingEnabled: Boolean
) : UiBinder<ScheduledTimelineUiPresenter.Model>
{
    /**
     * Wraps the channel that click events are sent to; one instance is shared by both adapters.
     */
    class Callbacks(
        val events: SendChannel<ScheduledTimelineUiPresenter.Event>
    )

    private val timelineTroniconAdapter: ScheduledTimelineAdapter

    private val timelineAdapter: ScheduledTimelineAdapter

    init {
        val context = timelineView.context
        val callbacks = Callbacks(clickEvents)
        val inflater = LayoutInflater.from(context)

        // Last argument selects the adapter's view type: 1 for tronicon, 0 for the plain timeline
        timelineTroniconAdapter =
            ScheduledTimelineAdapter(
                inflater,
                picasso,
                callbacks,
                1)

        timelineAdapter =
            ScheduledTimelineAdapter(
                inflater,
                picasso,
                callbacks,
                0)

        // Only the selected adapter is attached; the other is built but never receives items,
        // since bind checks the same immutable flag.
        if (isTroniconTimeline) {
            timelineView.adapter = timelineTroniconAdapter
        } else {
            timelineView.adapter = timelineAdapter
        }
        timelineView.isNestedScrollingEnabled = nestedScrollingEnabled
        timelineView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * previousModel is not used; every bind pushes the full model to the adapter, whatever
     * changed.
     */
    override fun bind(model: ScheduledTimelineUiPresenter.Model, previousModel: ScheduledTimelineUiPresenter.Model?) {
        if (isTroniconTimeline) {
            timelineTroniconAdapter.updateItems(model.list, model.distanceUnit, model.stops, model.showStops)
        } else {
            timelineAdapter.updateItems(model.list, model.distanceUnit, model.stops, model.showStops)
        }
    }
}
