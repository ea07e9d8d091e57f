package com.zenmero.www.zenmero.ui.dashboard2.featured

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.squareup.picasso.Picasso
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

/** The dashboard's featured trips, each searching its pair of places. */
class FeaturedPairContentView(
    context: Context,
    attrs: AttributeSet,
    private val presenter: FeaturedPairContentPresenter,
    private val picasso: Picasso
) : FrameLayout(context, attrs) {

    private var presentation: Presentation? = null
    private lateinit var scope: CoroutineScope

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        presentation = startPresentation(presenter, Dispatchers.MainAsync)

        scope = MainAsyncScope()
        val binder = FeaturedPairContentUiBinder(this, picasso, presenter.events)
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            binder bindTo presenter
        }
    }

    override fun onDetachedFromWindow() {
        scope.cancel("FeaturedPairContentView.onDetachedFromWindow")
        presentation?.stop()
        super.onDetachedFromWindow()
    }
}
