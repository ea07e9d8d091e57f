/*
 * Lets an implementer hand out the DispatchingAndroidInjector returned by controllerInjector().
 */
package com.zenmero.dagger.android.conductor;

import dagger.android.DispatchingAndroidInjector;

public interface HasControllerInjector {
    DispatchingAndroidInjector controllerInjector();
}
