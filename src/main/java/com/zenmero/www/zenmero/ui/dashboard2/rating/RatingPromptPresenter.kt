/*
 * Runs a rating prompt. Events sent into a rendezvous channel are handled one at a time inside
 * start(). Each event can save to the feedback store, log analytics and publish a new ViewModel
 * state through a conflated broadcast channel. A score of 5 leads to RATE_US, 1 leads to
 * PROVIDE_FEEDBACK when the feature flag is on, and any other score dismisses. The follow-up
 * events dismiss, and two of them push a screen.
 */
package com.zenmero.www.zenmero.ui.dashboard2.rating

import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.featureflags.FeatureFlags
import com.zenmero.navigator.Navigator
import com.zenmero.store.feedback.SharedPreferencesFeedbackStore
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.navigator.ConductorNavigator
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import org.threeten.bp.Instant

class RatingPromptPresenter(
  private val navigator: ConductorNavigator,
  private val featureFlags: FeatureFlags,
  private val feedbackStore: SharedPreferencesFeedbackStore,
  private val analytics: FirebaseAnalytics
) : Presenter {

  sealed class ViewEvent {
    object OnProvidePlayRating : ViewEvent()
    object OnProvideFeedback : ViewEvent()
    object Dismiss : ViewEvent()
    data class OnRateUs(val rating: Int) : ViewEvent()
  }

  data class ViewModel(
    val state: State = State.INTRO
  ) {
    enum class State {
      INTRO,
      RATE_US,
      PROVIDE_FEEDBACK,
      DISMISSED
    }
  }

  private val _models = ConflatedBroadcastChannel<ViewModel>()
  /**
   * Each read opens a new subscription, and conflation means a slow subscriber sees only the
   * latest model. Nothing arrives until the first update, because the channel starts with no
   * value.
   */
  override val models: ReceiveChannel<ViewModel> get() = _models.openSubscription()

  /**
   * A send suspends until the loop in start() receives the event, so senders block while start()
   * is not running.
   */
  private val _events = Channel<ViewEvent>()
  val events: SendChannel<ViewEvent> get() = _events

  override suspend fun start() {
    coroutineScope {
      var model = ViewModel()

      // Keeps the local model and the broadcast in step, so each later copy() builds on the last
      // published state.
      fun updateModel(newModel: ViewModel) {
        model = newModel
        _models.trySend(newModel)
      }

      launch {
        try {
          for (event in _events) {
            when (event) {
              is ViewEvent.OnRateUs -> {
                val score = event.rating
                feedbackStore.setRating(score)
                feedbackStore.setRatingInstant(Instant.now())

                // A rating of 3 maps to DISMISSED and stamps the finish time below. A rating of 1
                // with feedback disabled does the same.
                val newState = when (score) {
                  5 -> ViewModel.State.RATE_US
                  1 -> if (featureFlags.isFeedbackEnabled) ViewModel.State.PROVIDE_FEEDBACK else ViewModel.State.DISMISSED
                  else -> ViewModel.State.DISMISSED
                }
                // Only a dismissal closes the survey here; RATE_US and PROVIDE_FEEDBACK wait for a
                // follow-up event to stamp it.
                if (newState == ViewModel.State.DISMISSED) {
                  feedbackStore.setSurveyFinishedInstant(Instant.now())
                }

                analytics.logEvent("user_feedback_rating", mapOf("score" to score))
                updateModel(model.copy(state = newState))
              }

              ViewEvent.OnProvideFeedback -> {
                analytics.logEvent("rate_us_send_feedback")
                feedbackStore.setSurveyFinishedInstant(Instant.now())
                updateModel(model.copy(state = ViewModel.State.DISMISSED))

                // The state is published as DISMISSED before the push, so subscribers get the
                // dismissal first.
                val transaction = Navigator.Transaction(Navigator.Screen.FeedbackEmail)
                navigator.push(transaction)
              }

              ViewEvent.OnProvidePlayRating -> {
                analytics.logEvent("rate_us_tapped")
                feedbackStore.setSurveyFinishedInstant(Instant.now())
                feedbackStore.setDidProvidePlayRating(true)

                updateModel(model.copy(state = ViewModel.State.DISMISSED))

                val transaction = Navigator.Transaction(Navigator.Screen.PlayStore)
                navigator.push(transaction)
              }

              ViewEvent.Dismiss -> {
                analytics.logEvent("rate_us_hide")
                feedbackStore.setSurveyFinishedInstant(Instant.now())
                updateModel(model.copy(state = ViewModel.State.DISMISSED))
              }
            }
          }
        } finally {
          // Any interaction past the intro counts as finishing the survey
          if (model.state != ViewModel.State.INTRO) {
            // Also runs when start() is cancelled, so a survey left in RATE_US or PROVIDE_FEEDBACK
            // still gets a finish time. A survey that was already dismissed gets its time
            // overwritten with this later instant.
            feedbackStore.setSurveyFinishedInstant(Instant.now())
          }
        }
      }
    }
  }
}
