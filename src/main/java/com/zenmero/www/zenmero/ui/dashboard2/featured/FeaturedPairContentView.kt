/*
 * Featured-pairs widget that binds through a FeaturedPairContentUiBinder over this view, using
 * Picasso for the images and the presenter's channel for taps.
 */
package com.zenmero.www.zenmero.ui.dashboard2.featured

import android.content.Context
import android.util.AttributeSet
import com.squareup.picasso.Picasso
import com.zenmero.www.zenmero.ui.dashboard2.DashboardWidgetView

/** The dashboard's featured trips, each searching its pair of places. */
class FeaturedPairContentView(
    context: Context,
    attrs: AttributeSet,
    private val presenter: FeaturedPairContentPresenter,
    private val picasso: Picasso
) : DashboardWidgetView<FeaturedPairContentPresenter.ViewModel>(context, attrs, presenter) {

    /**
     * A new binder is made on each window attach.
     */
    override fun createBinder() = FeaturedPairContentUiBinder(this, picasso, presenter.events)
}
