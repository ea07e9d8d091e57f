/*
 * Recycler view that builds its presenter and binder each time it is attached and tears them down
 * on detach. On attach it creates a presenter from the index properties, starts its presentation
 * on the main-async dispatcher, and binds the binder to it in a fresh scope. On detach it cancels
 * that scope and then stops the presentation, so the index properties and listener must be set
 * before attach.
 */
package com.zenmero.ui.timeline.unscheduled.tronicon

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.coroutines.main.async.MainAsync
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.featureflags.FeatureFlags
import com.zenmero.featureflags.SharedPreferenceFeatureFlags
import com.zenmero.toco.model.SegmentKind
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.ui.timeline.unscheduled.tronicon.binder.UnscheduledTroniconTimelineUiBinder
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTroniconTimelineUiPresenter_AssistedFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Recycler view that draws an unscheduled timeline. */
class UnscheduledTimelineView(
  context: Context,
  attrs: AttributeSet,
  private val presenterFactory: UnscheduledTroniconTimelineUiPresenter_AssistedFactory,
  private val featureFlags: FeatureFlags
) : RecyclerView(context, attrs) {

  var routeIndex: Int? = null
  var segmentIndex: Int? = null
  var optionIndex: Int? = null

  /**
   * Read once per attach and handed to the binder, so reassigning it while attached does not reach
   * the current binder.
   */
  var detailClickedListener: (
    routeIndex: Int,
    optionIndex: Int,
    mode: SegmentKind
  ) -> Unit = { _, _, _ -> }

  private lateinit var binder: UnscheduledTroniconTimelineUiBinder
  private lateinit var scope: CoroutineScope
  private var presentation: Presentation? = null

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Throws if routeIndex is still null at attach; segment and option indexes may be null.
    val presenter = presenterFactory.create(routeIndex!!, segmentIndex, optionIndex)
    presentation = startPresentation(presenter, Dispatchers.MainAsync)
    val events = presenter.events
    // Needs the shared-preference flags implementation; any other FeatureFlags fails this cast.
    val shownProviderKinds = (featureFlags as SharedPreferenceFeatureFlags).isShowingTroniconTimelines()
    binder = UnscheduledTroniconTimelineUiBinder(
      this,
      detailClickedListener,
      events,
      shownProviderKinds,
      false,
      optionIndex != null
    )
    // A new scope per attach, because the previous one was cancelled on detach.
    scope = MainAsyncScope()
    // Binding starts on this thread before onAttachedToWindow returns.
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
      binder.bindTo(presenter)
    }
  }

  override fun onDetachedFromWindow() {
    scope.cancel("UnscheduledTimelineView.onViewUnbound")
    presentation?.stop()
    super.onDetachedFromWindow()
  }
}
