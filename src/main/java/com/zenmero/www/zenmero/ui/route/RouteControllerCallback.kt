package com.zenmero.www.zenmero.ui.route

import com.bluelinelabs.conductor.Controller

/** Leaves [controller]'s screen, back to the one below it. */
internal class RouteControllerCallback(private val controller: Controller) : () -> Unit {
    override fun invoke() {
        controller.router.popController(controller)
    }
}
