package com.zenmero.www.zenmero.ui.dashboard2.search

import android.content.Context
import android.util.AttributeSet
import com.zenmero.www.zenmero.ui.dashboard2.DashboardWidgetView

/** The dashboard's search form: the current origin and destination, each opening the autocomplete. */
class SearchFormView(
    context: Context,
    attrs: AttributeSet,
    private val presenter: SearchFormPresenter
) : DashboardWidgetView<SearchFormPresenter.ViewModel>(context, attrs, presenter) {

    override fun createBinder() = SearchFormUiBinder(this, presenter.events)
}
