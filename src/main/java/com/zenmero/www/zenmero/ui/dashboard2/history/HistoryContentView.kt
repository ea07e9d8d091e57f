package com.zenmero.www.zenmero.ui.dashboard2.history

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

/** The dashboard's recent searches: the latest four, and a way to the full history. */
class HistoryContentView(
    context: Context,
    attrs: AttributeSet,
    private val presenter: HistoryContentPresenter
) : FrameLayout(context, attrs) {

    private var presentation: Presentation? = null
    private lateinit var scope: CoroutineScope

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        presentation = startPresentation(presenter, Dispatchers.MainAsync)

        scope = MainAsyncScope()
        val binder = HistoryContentUiBinder(this, presenter.events)
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            binder bindTo presenter
        }
    }

    override fun onDetachedFromWindow() {
        scope.cancel("HistoryContentView.onDetachedFromWindow")
        presentation?.stop()
        super.onDetachedFromWindow()
    }
}
