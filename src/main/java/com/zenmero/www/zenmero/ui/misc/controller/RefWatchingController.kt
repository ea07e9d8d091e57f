package com.zenmero.www.zenmero.ui.misc.controller

import android.os.Bundle
import com.bluelinelabs.conductor.RestoreViewOnCreateController
import com.squareup.inject.inflation.InflationInjectFactory

/**
 * The root of the app's controllers, the type the controller injectors take. It watches no references
 * itself: this build has no leak watcher to hand destroyed controllers to.
 */
abstract class RefWatchingController : RestoreViewOnCreateController {
    constructor() : super()
    constructor(args: Bundle?) : super(args)

    /** Builds the injected custom views of this controller's layouts; set by its injector. */
    @JvmField
    var layoutFactory: InflationInjectFactory? = null
}
