/*
 * Forwards a back press to the given Conductor router when invoked.
 */
package com.zenmero.www.zenmero.ui.history.handler

import com.bluelinelabs.conductor.Router

class OnBack(private val router: Router) {
	operator fun invoke() {
		router.handleBack()
	}
}
