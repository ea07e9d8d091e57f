package com.zenmero.www.zenmero.ui.misc.customtabs

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService

/** Finds the browser to open Custom Tabs in. */
object CustomTabsHelper {
    private const val STABLE_PACKAGE = "com.android.chrome"
    private const val BETA_PACKAGE = "com.chrome.beta"
    private const val DEV_PACKAGE = "com.chrome.dev"
    private const val LOCAL_PACKAGE = "com.google.android.apps.chrome"

    private var packageNameToUse: String? = null

    /**
     * The package of a browser that supports Custom Tabs: the default browser if it does, else Chrome
     * (stable, beta, dev, local), else the only one there is; null when none does.
     */
    fun getPackageNameToUse(context: Context): String? {
        packageNameToUse?.let { return it }

        val pm = context.packageManager
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        val defaultViewHandlerPackageName = pm.resolveActivity(activityIntent, 0)?.activityInfo?.packageName

        val packagesSupportingCustomTabs = pm.queryIntentActivities(activityIntent, 0)
            .map { it.activityInfo.packageName }
            .filter { packageName ->
                val serviceIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName)
                pm.resolveService(serviceIntent, 0) != null
            }

        packageNameToUse = when {
            packagesSupportingCustomTabs.isEmpty() -> null
            packagesSupportingCustomTabs.size == 1 -> packagesSupportingCustomTabs[0]
            defaultViewHandlerPackageName != null &&
                !hasSpecializedHandlerIntents(pm, activityIntent) &&
                defaultViewHandlerPackageName in packagesSupportingCustomTabs -> defaultViewHandlerPackageName
            STABLE_PACKAGE in packagesSupportingCustomTabs -> STABLE_PACKAGE
            BETA_PACKAGE in packagesSupportingCustomTabs -> BETA_PACKAGE
            DEV_PACKAGE in packagesSupportingCustomTabs -> DEV_PACKAGE
            LOCAL_PACKAGE in packagesSupportingCustomTabs -> LOCAL_PACKAGE
            else -> null
        }
        return packageNameToUse
    }

    // Whether an app other than a browser (one with its own URL filters) handles the intent.
    private fun hasSpecializedHandlerIntents(pm: PackageManager, intent: Intent): Boolean {
        val handlers = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
        return handlers.any { info ->
            val filter = info.filter ?: return@any false
            filter.countDataAuthorities() != 0 && filter.countDataPaths() != 0 && info.activityInfo != null
        }
    }
}
