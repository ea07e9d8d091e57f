/*
 * Binds the dashboard layout to the model. It shows or hides the rating card according to
 * isShowingFeedbackCard and animates the change. Tapping the search button sends an
 * OnOpenSearchResults event. Views are looked up at construction, so a layout without one of the
 * ids fails then rather than at bind time.
 */
package com.zenmero.www.zenmero.ui.dashboard2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.transition.TransitionManager
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.www.zenmero.R
import kotlinx.coroutines.channels.SendChannel

class Dashboard2UiBinder(
    root: View,
    private val events: SendChannel<Dashboard2Presenter.ViewEvent>
) : UiBinder<Dashboard2Presenter.ViewModel>, View.OnClickListener {
    private val contentLayout: ConstraintLayout = ViewCompat.requireViewById(root, R.id.dashboard_2_content)
    private val searchButton: View = ViewCompat.requireViewById(root, R.id.dashboard_2_search_button)

    init {
        // The rating view isn't stored; looking it up only makes a layout without it fail at
        // construction.
        ViewCompat.requireViewById<View>(root, R.id.dashboard_2_rating)
        searchButton.setOnClickListener(this)
    }

    override fun bind(model: Dashboard2Presenter.ViewModel, oldModel: Dashboard2Presenter.ViewModel?) {
        // A null oldModel counts as different, so the first bind always sets the card's
        // visibility.
        if (model != oldModel) {
            // This must come before applyTo so the constraint change animates; null selects the
            // default transition.
            TransitionManager.beginDelayedTransition(contentLayout, null)
            ConstraintSet().apply {
                clone(contentLayout)
                setVisibility(
                    R.id.dashboard_2_rating,
                    if (model.isShowingFeedbackCard) View.VISIBLE else View.GONE
                )
                applyTo(contentLayout)
            }
        }
    }

    override fun onClick(v: View) {
        if (v == searchButton) {
            // trySend never suspends the UI thread; if the channel can't take the event right now,
            // the tap is dropped.
            events.trySend(Dashboard2Presenter.ViewEvent.OnOpenSearchResults)
        }
    }
}
