package com.zenmero.featureflags;

/**
 * Strategies for opening an external URL.
 */
public enum ExitStrategy {
    /**
     *  Open with a matching app, falling back to custom tabs.
     */
    APP_OR_CUSTOM_TABS,

    /**
     * Open using Chrome Custom Tabs or another supported browser.
     */
    CUSTOM_TABS,

    /**
     * Open with a matching app, falling back to a browse intent.
     */
    APP_OR_BROWSE_INTENT,

    /**
     * Open with a browse intent.
     */
    BROWSE_INTENT,
}
