package com.zenmero.www.zenmero.ui.dashboard2.rating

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

/** The dashboard's prompt to rate the app; the dashboard shows it until the survey is finished. */
class RatingPromptView(
    context: Context,
    attrs: AttributeSet,
    private val presenter: RatingPromptPresenter
) : FrameLayout(context, attrs) {

    private var presentation: Presentation? = null
    private lateinit var scope: CoroutineScope

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        presentation = startPresentation(presenter, Dispatchers.MainAsync)

        scope = MainAsyncScope()
        val binder = RatingPromptUiBinder(this, presenter.events)
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            binder bindTo presenter
        }
    }

    override fun onDetachedFromWindow() {
        scope.cancel("RatingPromptView.onDetachedFromWindow")
        presentation?.stop()
        super.onDetachedFromWindow()
    }
}
