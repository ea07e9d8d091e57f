package com.zenmero.www.zenmero.ui.dashboard2.history

import android.content.Context
import android.util.AttributeSet
import com.zenmero.www.zenmero.ui.dashboard2.DashboardWidgetView

/** The dashboard's recent searches: the latest four, and a way to the full history. */
class HistoryContentView(
    context: Context,
    attrs: AttributeSet,
    private val presenter: HistoryContentPresenter
) : DashboardWidgetView<HistoryContentPresenter.ViewModel>(context, attrs, presenter) {

    override fun createBinder() = HistoryContentUiBinder(this, presenter.events)
}
