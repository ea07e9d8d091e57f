/*
 * Dagger subcomponent that builds its graph from HistoryModule and fills the injected fields of a
 * HistoryController.
 */
package com.zenmero.www.zenmero.ui.history;

import dagger.Subcomponent;

@Subcomponent(
        modules = HistoryModule.class
)
public interface HistoryComponent {

    void inject(HistoryController controller);

    @Subcomponent.Builder
    interface Builder {
        Builder module(HistoryModule module);
        HistoryComponent build();
    }

}
