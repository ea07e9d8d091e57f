/*
 * Pairs a presenter with the coroutine job running it; stop cancels that job.
 */
package com.zenmero.ui.presentation

import kotlinx.coroutines.Job

class Presentation(val presenter: Presenter, private val job: Job) {

    fun stop() {
        job.cancel()
    }

}
