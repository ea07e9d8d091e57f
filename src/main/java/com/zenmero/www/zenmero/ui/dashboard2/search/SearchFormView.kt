package com.zenmero.www.zenmero.ui.dashboard2.search

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zenmero.coroutines.main.async.MainAsync
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The dashboard's search form: the current origin and destination, each opening the autocomplete. */
class SearchFormView(
    context: Context,
    attrs: AttributeSet,
    private val presenter: SearchFormPresenter
) : FrameLayout(context, attrs) {

    private var presentation: Presentation? = null
    private lateinit var scope: CoroutineScope

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        presentation = startPresentation(presenter, Dispatchers.MainAsync)

        scope = MainAsyncScope()
        val binder = SearchFormUiBinder(this, presenter.events)
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            binder bindTo presenter
        }
    }

    override fun onDetachedFromWindow() {
        scope.cancel("SearchFormView.onDetachedFromWindow")
        presentation?.stop()
        super.onDetachedFromWindow()
    }
}
