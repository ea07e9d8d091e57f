/*
 * Shows one search-result notification with a title, message, optional link, and an icon and
 * background chosen by its level. bind stores the model and country code, and onClick reads them
 * later, so a click works only after a bind. Tapping the link opens its URL and logs an analytics
 * event with the level and country code.
 */
package com.zenmero.ui.search.binder.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.api.notification.NotificationResponse
import com.zenmero.ui.common.intent.Website
import com.zenmero.www.zenmero.R

class NotificationViewHolder(container: View, private val analytics: FirebaseAnalytics) :
    RouteOverview2ViewHolder(container), View.OnClickListener {

    var model: NotificationResponse? = null
        private set
    private var countryCode: String? = null

    private val iconView: ImageView = ViewCompat.requireViewById(container, R.id.notification_icon_view)
    private val titleView: TextView = ViewCompat.requireViewById(container, R.id.notification_title)
    private val bodyView: TextView = ViewCompat.requireViewById(container, R.id.notification_body)
    private val linkView: TextView = ViewCompat.requireViewById(container, R.id.notification_link)

    init {
        linkView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Relies on bind having set the model before the row could be clicked.
        val model = model!!
        val link = model.link
        if (link != null) {
            itemView.context.startActivity(Website(link.url).asIntent())
            analytics.logEvent("search_results_notification_clicked",
                mapOf("level" to model.level, "country_code" to countryCode))
        }
    }

    fun bind(model: NotificationResponse, countryCode: String) {
        this.model = model
        this.countryCode = countryCode

        titleView.text = model.title
        bodyView.text = model.message

        // INVISIBLE rather than GONE keeps the link's space in the layout when there is no link.
        linkView.visibility = if (model.link == null) View.INVISIBLE else View.VISIBLE
        linkView.text = model.link?.text

        // Levels above 2 get the alert icon and error background, so level 3 looks like an error
        // while level 2 or 0 looks like a warning; the icon and background use the same test.
        val level = model.level
        iconView.setImageResource(if (Int.MIN_VALUE > level ||
            2 < level) R.drawable.ic_alert else R.drawable.ic_warning)
        itemView.setBackgroundColor(
            ContextCompat.getColor(itemView.context, if (Int.MIN_VALUE > level ||
                2 < level) R.color.error_background else R.color.warning_background))
    }

}
