/*
 * Wires a RecyclerView to the unscheduled timeline. At construction it sets nested scrolling and a
 * vertical LinearLayoutManager, then attaches one of two adapters chosen by isTroniconTimeline.
 * Each bind pushes the model's list, distance unit, stops and showStops into that same adapter.
 * Row clicks reach the caller through Callbacks, which on an option timeline first sends an event
 * to the presenter's channel.
 */
package com.zenmero.ui.timeline.unscheduled.tronicon.binder

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.toco.model.SegmentKind
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTroniconTimelineUiPresenter
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTroniconTimelineUiPresenter.Model
import kotlinx.coroutines.channels.SendChannel

class UnscheduledTroniconTimelineUiBinder(
    timelineView: RecyclerView,
    onSegmentClicked: (routeIndex: Int, segmentIndex: Int, segmentKind: SegmentKind) -> Unit,
    events: SendChannel<UnscheduledTroniconTimelineUiPresenter.Event>,
    private val isTroniconTimeline: Boolean,
    nestedScrollingEnabled: Boolean,
    isOptionTimeline: Boolean
) : UiBinder<Model> {
    private val context = timelineView.context
    private val layoutInflater = LayoutInflater.from(context)

    private val callbacks =
        Callbacks(
            isOptionTimeline,
            events,
            onSegmentClicked
        )
    private val troniconTimelineAdapter =
        UnscheduledTimelineAdapter(layoutInflater, isOptionTimeline, callbacks, 1)
    private val timelineAdapter =
        UnscheduledTimelineAdapter(layoutInflater, isOptionTimeline, callbacks, 0)

    init {
        timelineView.apply {
            isNestedScrollingEnabled = nestedScrollingEnabled
            layoutManager = LinearLayoutManager(context)
            if (isTroniconTimeline) {
                adapter = troniconTimelineAdapter
            } else {
                adapter = timelineAdapter
            }
        }
    }

    override fun bind(model: Model, previousModel: Model?) {
        // This uses the same flag as init, so bind always updates the adapter that is attached.
        // previousModel is ignored, so every bind passes the full model again.
        val adapter = if (isTroniconTimeline) troniconTimelineAdapter else timelineAdapter
        adapter.updateItems(model.list, model.distanceUnit, model.stops, model.showStops)
    }

    class Callbacks(
        private val isOptionTimeline: Boolean,
        private val events: SendChannel<UnscheduledTroniconTimelineUiPresenter.Event>,
        private val onSegmentClicked: (routeIndex: Int, segmentIndex: Int, segmentKind: SegmentKind) -> Unit
    ) {
        /**
         * On an option timeline a click first asks the presenter to toggle stops, then always
         * forwards to onSegmentClicked. trySend does not suspend. If the channel is full or
         * closed, the event is dropped and the ignored result goes unnoticed, but the click is
         * still forwarded.
         */
        fun onSegmentDetailClicked(routeIndex: Int, segmentIndex: Int, segmentKind: SegmentKind) {
            if (isOptionTimeline) {
                events.trySend(UnscheduledTroniconTimelineUiPresenter.Event.ToggleStops)
            }
            onSegmentClicked(routeIndex, segmentIndex, segmentKind)
        }
    }
}
