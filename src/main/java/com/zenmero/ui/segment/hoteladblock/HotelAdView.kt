/*
 * Card view that, while attached to a window, runs the presenter's presentation, binds a
 * HotelAdUiBinder to it in its own coroutine scope, and turns the binder's callback into a hotel
 * search URL pushed as the HotelExit screen. Detaching cancels the scope and stops the
 * presentation.
 */
package com.zenmero.ui.segment.hoteladblock

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.coroutines.main.async.mainAsync
import com.zenmero.featureflags.FeatureFlags
import com.zenmero.navigator.Navigator
import com.zenmero.ui.common.intent.Hotels
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.www.zenmero.navigator.ConductorNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class HotelAdView(
    context: Context,
    attrs: AttributeSet,
    private val navigator: ConductorNavigator,
    private val presenter: HotelAdUiPresenter,
    featureFlags: FeatureFlags
) : MaterialCardView(context, attrs) {

    private var presentation: Presentation? = null
    private lateinit var binder: HotelAdUiBinder
    private lateinit var scope: CoroutineScope

    /**
     * Read only when the callback fires, so a value set after attach still goes into
     * ARG_CONTENT_TYPE.
     */
    var analyticsSource = "segment"

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A new presentation, scope and binder are built on every attach, because detach stops and
        // cancels the previous ones.
        presentation = startPresentation(presenter, Dispatchers.mainAsync)

        scope = MainAsyncScope()
        binder = HotelAdUiBinder(this) { cityId, currencyCode, languageCode ->
            val url = Hotels(Uri.parse("https://www.booking.com/searchresults.en.html")).apply {
                destination(cityId)
                currencyCode(currencyCode)
                // The language parameter is added only when the binder passes one; city and
                // currency are always set.
                languageCode?.let { languageCode(it) }
            }.asUrl()
            navigator.push(
                Navigator.Transaction(
                    Navigator.Screen.HotelExit,
                    mapOf("ARG_URL" to url, "ARG_CONTENT_TYPE" to analyticsSource)
                )
            )
        }
        // UNDISPATCHED starts binding right away on the calling thread, up to its first
        // suspension, instead of waiting for a later dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            binder bindTo presenter
        }
    }

    override fun onDetachedFromWindow() {
        scope.cancel("HotelAdView.onViewUnbound")
        presentation?.stop()
        super.onDetachedFromWindow()
    }
}
