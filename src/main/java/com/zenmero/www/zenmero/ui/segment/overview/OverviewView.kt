/*
 * A custom LinearLayout that shows a summary of one travel segment: its price, exact duration, a
 * title based on the vehicle kind and a subtitle. The constructor injects dependencies,
 * onFinishInflate binds the four child TextViews, and only after that may accept fill them from a
 * SegmentViewModel. The subtitle shows the route codes for flights or a distance in the given unit
 * for surface segments.
 */
package com.zenmero.www.zenmero.ui.segment.overview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.store.user.model.DistanceUnit
import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel
import com.zenmero.www.zenmero.ui.ActivityInjector
import com.zenmero.www.zenmero.ui.misc.DurationFormatter
import com.zenmero.www.zenmero.ui.misc.PriceFormatter

import java.util.Locale

class OverviewView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    @BindView(R.id.overview_title) lateinit var titleView: TextView
    @BindView(R.id.overview_subtitle) lateinit var subtitleView: TextView
    @BindView(R.id.overview_price) lateinit var priceView: TextView
    @BindView(R.id.overview_duration) lateinit var durationView: TextView

    init {
        ActivityInjector.obtain(context).inject(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The lateinit views are assigned here, so calling accept before inflation finishes would
        // throw when a view is first touched.
        ButterKnife.bind(this)
    }

    fun accept(model: SegmentViewModel?, unit: DistanceUnit) {
        // A null model leaves every view showing whatever it held before.
        model ?: return
        val overview = model.overview
        // When there is no price summary, priceView keeps its earlier text rather than being
        // cleared.
        overview.priceSummary?.let {
            priceView.text = PriceFormatter.format(it, Locale.getDefault())
        }
        durationView.text = DurationFormatter.formatExactDuration(context, overview.durationInMinutes)
        // Title string resource is looked up by the vehicle kind name
        titleView.setText(resources.getIdentifier("segment.title.${overview.vehicleKind}", "string", context.packageName))

        when (model) {
            is SegmentViewModel.FlightSegmentViewModel -> {
                // The third and fourth components become from and to, whose codes fill the
                // subtitle format.
                val (_, _, from, to) = model
                subtitleView.text = resources.getString(R.string.segment_air_subtitle, from.code, to.code)
            }
            is SegmentViewModel.SurfaceSegmentViewModel -> {
                // The distance is cut to whole meters before formatting; a null distance leaves
                // the subtitle unchanged.
                overview.distanceInMeters?.toInt()?.let { distanceInMeters ->
                    subtitleView.text = unit.stringify(distanceInMeters)
                }
            }
        }
    }
}
