/*
 * Maps each bottom-navigation entry to the menu item id it is shown under, which is read back
 * through actionId.
 */
package com.zenmero.www.zenmero.ui.home;

import androidx.annotation.IdRes;

import com.zenmero.www.zenmero.R;

public enum HomeMenu {
    DASHBOARD(R.id.action_dashboard),
    HOTELS(R.id.action_hotels),
    SETTINGS(R.id.action_settings);

    @IdRes
    private final int actionId;

    @IdRes
    public int actionId() {
        return actionId;
    }

    HomeMenu(@IdRes int actionId) {
        this.actionId = actionId;
    }
}
