/*
 * Hosts a schedule timeline list whose presenter and binder exist only while the view is attached.
 * On attach it creates a presenter from scheduleRequest and itineraryIndex, starts it on the
 * main-async dispatcher, builds a binder over this view, Picasso and the presenter's events, and
 * launches a coroutine that binds the binder to the presenter. On detach it cancels that coroutine
 * scope and then stops the presentation. Each attach creates a fresh presenter, binder and scope.
 */
package com.zenmero.ui.widget.timeline.scheduled.tronicon

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.zenmero.coroutines.main.async.MainAsync
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.featureflags.FeatureFlags
import com.zenmero.featureflags.SharedPreferenceFeatureFlags
import com.zenmero.sync.schedules.ScheduleRequest
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.ui.widget.timeline.scheduled.tronicon.binder.ScheduledTimelineUiBinder
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineUiPresenter
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineUiPresenter_AssistedFactory
import com.squareup.picasso.Picasso

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ScheduledTimelineView(
  context: Context,
  attributeSet: AttributeSet,
  private val presenterFactory: ScheduledTimelineUiPresenter_AssistedFactory,
  private val featureFlags: FeatureFlags,
  private val picasso: Picasso
) : RecyclerView(context, attributeSet) {
  /**
   * Both this and itineraryIndex must be set before the view is attached; they are read with !! in
   * onAttachedToWindow, so a null throws there, and later changes apply only on the next attach.
   */
  var scheduleRequest: ScheduleRequest? = null
  var itineraryIndex: Int? = null
  private lateinit var binder: ScheduledTimelineUiBinder
  private var presentationJob: Presentation? = null
  private lateinit var scope: CoroutineScope

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    val presenter: ScheduledTimelineUiPresenter = presenterFactory.create(scheduleRequest!!, itineraryIndex!!)
    presentationJob = startPresentation(presenter, Dispatchers.MainAsync)
    binder = ScheduledTimelineUiBinder(
      this,
      picasso,
      presenter.events,
      (featureFlags as SharedPreferenceFeatureFlags).isShowingTroniconTimelines(),
      false
    )
    scope = MainAsyncScope()
    // UNDISPATCHED runs bindTo immediately inside onAttachedToWindow up to its first suspension
    // point, instead of waiting for a later dispatch.
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
      binder.bindTo(presenter)
    }
  }

  override fun onDetachedFromWindow() {
    // The binding scope is cancelled before the presentation is stopped.
    scope.cancel("ScheduledTimelineView.onViewUnbound")
    presentationJob?.stop()
    super.onDetachedFromWindow()
  }
}
