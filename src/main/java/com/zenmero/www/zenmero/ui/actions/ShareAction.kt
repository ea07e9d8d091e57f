/*
 * Logs a share tap tagged with the content type, then opens the system chooser to share the given
 * plain text. On API 22 and later, the chooser carries the IntentSender of a broadcast to
 * ShareSenderBroadcastReceiver that also holds the content type, and the system sends it when the
 * user picks a target. Older versions get a plain chooser.
 */
package com.zenmero.www.zenmero.ui.actions

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.ShareCompat
import com.bluelinelabs.conductor.RestoreViewOnCreateController
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.www.zenmero.ShareSenderBroadcastReceiver

class ShareAction(private val controller: RestoreViewOnCreateController, private val contentType: String, private val analytics: FirebaseAnalytics) {

  operator fun invoke(text: String) {
    val activity = controller.activity!!
    analytics.logEvent("share_tapped", mapOf("content_type" to contentType))
    val builder = ShareCompat.IntentBuilder(activity)
        .setText(text)
        .setType("text/plain")

    val intent = builder.intent

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // From API 31 a PendingIntent must declare its mutability. FLAG_MUTABLE lets the system
        // add the chosen target to the broadcast.
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
      } else {
        PendingIntent.FLAG_UPDATE_CURRENT
      }
      // With request code 0 and FLAG_UPDATE_CURRENT, one PendingIntent is reused and its extras
      // are replaced, so the latest content type wins.
      val broadcast = PendingIntent.getBroadcast(activity, 0, Intent(activity, ShareSenderBroadcastReceiver::class.java).apply {
        putExtra("com.zenmero.www.zenmero.EXTRA_CONTENT_TYPE", contentType)
      }, flags)

      controller.startActivity(Intent.createChooser(intent, null, broadcast.intentSender))
    } else {
      controller.startActivity(Intent.createChooser(intent, null))
    }
  }
}
