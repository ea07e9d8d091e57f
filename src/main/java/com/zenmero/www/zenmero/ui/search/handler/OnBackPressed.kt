/*
 * Wraps the router so that invoking the handler performs back navigation.
 */
package com.zenmero.www.zenmero.ui.search.handler

import com.bluelinelabs.conductor.Router

class OnBackPressed constructor(
    private val router: Router
) {

    operator fun invoke() {
        router.handleBack()
    }
}
