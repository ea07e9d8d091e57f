/*
 * Finds the nearest injector for a controller and injects it. It walks up the parent controllers,
 * then tries the activity, then the activity's application, and throws if none of them is a
 * HasControllerInjector.
 */
package com.zenmero.dagger.android.conductor

import com.bluelinelabs.conductor.RestoreViewOnCreateController

object ConductorInjection {
    @JvmStatic
    fun inject(controller: RestoreViewOnCreateController) {
        var parentController = controller.parentController
        var injector: Any? = parentController
        // The loop stops at the first ancestor that is an injector, or with injector null once it
        // passes the root controller.
        while (injector != null && injector !is HasControllerInjector) {
            parentController = parentController?.parentController
            injector = parentController
        }

        if (injector !is HasControllerInjector) {
            injector = controller.activity
            if (injector !is HasControllerInjector) {
                // A null activity gives a null application here, so the lookup ends in the
                // exception.
                val application = injector?.application
                injector = if (application is HasControllerInjector) {
                    application
                } else {
                    throw IllegalArgumentException("No injector was found for ${controller.javaClass.canonicalName}")
                }
            }
        }

        (injector as HasControllerInjector)
            .controllerInjector()
            .inject(controller)
    }
}
