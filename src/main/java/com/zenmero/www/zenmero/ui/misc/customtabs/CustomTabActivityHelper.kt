package com.zenmero.www.zenmero.ui.misc.customtabs

/**
 * Helper class for Custom Tabs.
 */
internal abstract class CustomTabActivityHelper {

    /**
     * An empty companion lets extension members be declared on CustomTabActivityHelper.Companion.
     */
    companion object
}
