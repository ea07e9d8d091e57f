package com.zenmero.ui.operator.contact

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso

internal class OperatorViewHolder(
    itemView: View,
    private val picasso: Picasso,
    callback: OperatorUiBinderAdapterCallback,
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private val context: Context = itemView.context
    private val operatorIcon = itemView.requireViewById<ImageView>(R.id.operator_icon)
    private val operatorTitle = itemView.requireViewById<TextView>(R.id.operator_title)
    /**
     * Resolved once per holder and reused for every fallback tint.
     */
    private val iconFallbackColor = ContextCompat.getColor(context, R.color.textDarkSecondary)

    override fun onClick(v: View) {
    }

    // TODO: see if we can store the model here so we can have one bind() function
    // TODO: show all contact icons and opacity change based on contact presence
    fun bind(current: Operator) {
        operatorTitle.text = current.name

        // TODO: check if we really need the callback from Picasso now
        if (current.iconUrl != null) {
            // Picasso replaces any earlier request for this recycled view with the new URL.
            picasso
                .load(current.iconUrl)
                .into(
                    operatorIcon,
                    null
                )
        } else {
            // TODO: only use default fallback icon if the contents of the info map are filled
            picasso.cancelRequest(operatorIcon)
            // The cancel above stops a pending load for a recycled row from overwriting this
            // fallback. mutate() keeps the tint off drawables shared by the same resource. !!
            // throws if the resource cannot be resolved.
            operatorIcon.setImageDrawable(
                ContextCompat.getDrawable(context, current.fallbackIcon)!!.mutate().apply {
                    setTint(iconFallbackColor)
                })
        }
    }
}
