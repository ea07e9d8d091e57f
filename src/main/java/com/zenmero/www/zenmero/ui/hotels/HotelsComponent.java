/*
 * Dagger subcomponent, built from HotelModule, that injects a HotelsController. Its builder takes
 * no module argument.
 */
package com.zenmero.www.zenmero.ui.hotels;

import dagger.Subcomponent;

@Subcomponent(
        modules = HotelModule.class
)
public interface HotelsComponent {

    void inject(HotelsController controller);

    @Subcomponent.Builder
    interface Builder {
        HotelsComponent build();
    }

}
