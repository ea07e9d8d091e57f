/*
 * Fills one operator row with a title, a details line and an icon. The details line joins the
 * duration, an optional frequency and a changeover phrase with bullets. The icon is loaded by
 * Picasso from a URL if there is one; otherwise a tinted fallback drawable is shown. The bound
 * item is kept so that a click can report its indices.
 */
package com.zenmero.ui.segment.operators.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.ui.common.localization.formatExactDuration
import com.zenmero.ui.common.localization.formatFrequency
import com.zenmero.ui.segment.operators.presenter.Operator
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso

internal class OperatorViewHolder(
    itemView: View,
    private val picasso: Picasso,
    private val callback: OperatorCallback
) : RecyclerView.ViewHolder(itemView) , View.OnClickListener{

    private val context = itemView.context
    private val operatorIcon : ImageView = itemView.findViewById(R.id.operator_icon)!!
    private val operatorTitle : TextView = itemView.findViewById(R.id.operator_title)!!
    private val operatorDetails : TextView = itemView.findViewById(R.id.operator_details)!!
    private val iconFallbackColor = ContextCompat.getColor(context, R.color.textDarkSecondary)

    /**
     * Stays null until the first bind, so a click before that does nothing.
     */
    private var item: Operator? = null

    init {
        itemView.setOnClickListener(this)
    }

    fun bind(current: Operator) {
        item = current

        operatorTitle.text = current.name

        // A null frequency leaves its part out of the details line completely.
        val frequencyStr = current.frequency?.let {
            formatFrequency(context, it)
        }
        val durationStr = formatExactDuration(context, current.duration)
        // For example, 2 changeovers selects the indirect string formatted with 2, while 0 or
        // fewer selects the direct string.
        val changeoversStr = if (current.changeovers > 0) {
            itemView.resources.getString(R.string.operators_changeovers_indirect, current.changeovers)
        } else {
            itemView.resources.getString(R.string.operators_changeovers_direct)
        }
        // This gives either "duration • frequency • changeovers" or "duration • changeovers".
        operatorDetails.text = if(frequencyStr != null) {
            durationStr + " • " + frequencyStr + " • " + changeoversStr
        } else {
            durationStr + " • " + changeoversStr
        }

        if (current.iconUrl != null) {
            picasso.load(current.iconUrl).into(operatorIcon, null)
        } else {
            // mutate() keeps the tint from changing the drawable state shared with other uses of
            // the same resource, and checkNotNull throws if the resource cannot be loaded.
            val drawable = checkNotNull(ContextCompat.getDrawable(context, current.fallbackIcon)).mutate()
            drawable.setTint(iconFallbackColor)
            // Cancels any Picasso request still pending for this recycled view, so an earlier URL
            // load cannot replace the fallback icon.
            picasso.cancelRequest(operatorIcon)
            operatorIcon.setImageDrawable(drawable)
        }
    }

    override fun onClick(v: View) {
        item?.let { item ->
            callback.binder.onOperatorClicked(item.routeIndex, item.segmentIndex, item.optionIndex)
        }
    }
}
