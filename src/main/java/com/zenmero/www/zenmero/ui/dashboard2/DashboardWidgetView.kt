/*
 * Base for dashboard widgets that tie a presenter to the view's window attachment. On attach it
 * starts the presentation, creates a fresh main-thread scope, and binds a new binder from the
 * subclass to the presenter. On detach it cancels that scope before stopping the presentation.
 * Because each attach builds a new scope and binder, the view can be detached and re-attached.
 */
package com.zenmero.www.zenmero.ui.dashboard2

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zenmero.coroutines.main.async.MainAsync
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.Presenter
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** A dashboard widget: runs its presenter while attached to the window, bound to the binder it makes. */
abstract class DashboardWidgetView<M>(
    context: Context,
    attrs: AttributeSet,
    private val presenter: Presenter
) : FrameLayout(context, attrs) {

    private var presentation: Presentation? = null
    private lateinit var scope: CoroutineScope

    protected abstract fun createBinder(): UiBinder<M>

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        presentation = startPresentation(presenter, Dispatchers.MainAsync)

        scope = MainAsyncScope()
        val binder = createBinder()
        // UNDISPATCHED runs bindTo up to its first suspension inside onAttachedToWindow, rather
        // than after the next main-thread dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            binder bindTo presenter
        }
    }

    override fun onDetachedFromWindow() {
        scope.cancel("${javaClass.simpleName}.onDetachedFromWindow")
        presentation?.stop()
        super.onDetachedFromWindow()
    }
}
