/*
 * Drives the rating prompt's views from the presenter's state and sends their taps as events. Each
 * state shows at most one of the rating bar, feedback button and rate button. This binder never
 * hides the dismiss button. The prompt shows INTRO before the first model arrives.
 */
package com.zenmero.www.zenmero.ui.dashboard2.rating

import android.view.View
import android.widget.RatingBar
import androidx.core.view.ViewCompat
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.dashboard2.rating.RatingPromptPresenter.ViewModel.State
import kotlinx.coroutines.channels.SendChannel

/**
 * The rate prompt: the user first rates the app; a top rating is asked for a Play Store rating, a
 * bottom one for feedback. The dashboard hides the prompt once the survey is finished.
 */
class RatingPromptUiBinder(
    root: View,
    private val events: SendChannel<RatingPromptPresenter.ViewEvent>
) : UiBinder<RatingPromptPresenter.ViewModel>, View.OnClickListener {
    private val ratingBar: RatingBar = ViewCompat.requireViewById(root, R.id.dashboard_2_rating_bar)
    private val dismissButton: View = ViewCompat.requireViewById(root, R.id.dashboard_2_rating_dismiss)
    private val feedbackButton: View = ViewCompat.requireViewById(root, R.id.dashboard_2_rating_negative)
    private val rateButton: View = ViewCompat.requireViewById(root, R.id.dashboard_2_rating_positive)

    init {
        ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) {
                events.trySend(RatingPromptPresenter.ViewEvent.OnRateUs(rating.toInt()))
            }
        }
        dismissButton.setOnClickListener(this)
        feedbackButton.setOnClickListener(this)
        rateButton.setOnClickListener(this)
        // Sets the views to INTRO at once, so they are in a known state before the first bind.
        showState(State.INTRO)
    }

    override fun bind(model: RatingPromptPresenter.ViewModel, oldModel: RatingPromptPresenter.ViewModel?) {
        showState(model.state)
    }

    private fun showState(state: State) {
        // Each call sets all three views, so a state not named in these lines hides all of them.
        ratingBar.visibility = if (state == State.INTRO) View.VISIBLE else View.GONE
        feedbackButton.visibility = if (state == State.PROVIDE_FEEDBACK) View.VISIBLE else View.GONE
        rateButton.visibility = if (state == State.RATE_US) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        // Views are matched by identity; a click from any other view sends nothing.
        when (v) {
            dismissButton -> events.trySend(RatingPromptPresenter.ViewEvent.Dismiss)
            feedbackButton -> events.trySend(RatingPromptPresenter.ViewEvent.OnProvideFeedback)
            rateButton -> events.trySend(RatingPromptPresenter.ViewEvent.OnProvidePlayRating)
        }
    }
}
