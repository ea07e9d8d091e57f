package com.zenmero.www.zenmero.ui.dashboard2.rating

import android.content.Context
import android.util.AttributeSet
import com.zenmero.www.zenmero.ui.dashboard2.DashboardWidgetView

/** The dashboard's prompt to rate the app; the dashboard shows it until the survey is finished. */
class RatingPromptView(
    context: Context,
    attrs: AttributeSet,
    private val presenter: RatingPromptPresenter
) : DashboardWidgetView<RatingPromptPresenter.ViewModel>(context, attrs, presenter) {

    override fun createBinder() = RatingPromptUiBinder(this, presenter.events)
}
