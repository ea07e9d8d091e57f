/*
 * Opens external links from the app, choosing per link between a Custom Tab, the Booking.com app
 * and a plain view intent. navigate picks an ExitStrategy from feature flags for hotel and ticket
 * links, logs the exit with the current epoch millis, then dispatches. All other links use
 * BROWSE_INTENT. Custom Tabs fall back to the plain intent when no package is found to host them.
 */
package com.zenmero.www.zenmero.navigator

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.featureflags.ExitStrategy
import com.zenmero.featureflags.FeatureFlags
import com.zenmero.ui.common.intent.Website
import com.zenmero.ui.option.tryStartActivity
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.misc.customtabs.CustomTabsHelper
import org.threeten.bp.Instant
import timber.log.Timber

class ExternalNavigation(
  private val featureFlags: FeatureFlags,
  private val analytics: FirebaseAnalytics
) {
  private fun navigateToCustomTabs(activity: Activity, destinationUrl: String) {
    val toolbarColor = ContextCompat.getColor(activity, R.color.zenmero_black)

    val customTabsIntent = CustomTabsIntent.Builder()
      .setToolbarColor(toolbarColor)
      .addDefaultShareMenuItem()
      .build()

    val destinationUri = Uri.parse(destinationUrl)

    val packageName = CustomTabsHelper.getPackageNameToUse(activity)
    // A null package leaves nothing to bind the tab to, so the link opens through the generic
    // Website intent instead.
    if (packageName == null) {
      Timber.i("No Custom Tabs support - falling back to intent")
      val intent = Website(destinationUrl).asIntent()
      activity.tryStartActivity(intent)
    } else {
      // Setting the package makes the intent resolve only to that app rather than to any handler.
      customTabsIntent.intent.setPackage(packageName)
      customTabsIntent.intent.data = destinationUri

      ContextCompat.startActivity(activity, customTabsIntent.intent, null)
    }
  }

  fun navigate(activity: Activity, url: String) {
    val exitStrategy = if (isHotelUrl(url)) featureFlags.hotelExitStrategy
    else if (url.contains("travelroutes.example/tickets")) featureFlags.ticketExitStrategy
    else ExitStrategy.BROWSE_INTENT

    analytics.logExit(url, Instant.now().toEpochMilli())

    val intent = Website(url).asIntent()
    // Strategies 0 and 2 try the Booking.com app first for hotel links;
    // 0 and 1 then open Custom Tabs, 2 and 3 start the plain view intent.
    when (exitStrategy.ordinal) {
      0 -> {
        if (isHotelUrl(url) && tryNavigateToBookingComApp(activity, url)) return

        navigateToCustomTabs(activity, url)
      }

      1 -> navigateToCustomTabs(activity, url)

      2 -> {
        if (isHotelUrl(url) && tryNavigateToBookingComApp(activity, url)) return

        activity.tryStartActivity(intent)
      }

      3 -> activity.tryStartActivity(intent)
    }
  }

  private fun isHotelUrl(url: String) = url.contains("booking.com")

  /**
   * Targets the app's package directly; a false result lets navigate fall back to its next step.
   */
  private fun tryNavigateToBookingComApp(activity: Activity, url: String): Boolean {
    val uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, uri).setPackage("com.booking")
    return activity.tryStartActivity(intent, false)
  }
}
