package com.zenmero.www.zenmero.presentation

import kotlinx.coroutines.experimental.Job

/**
 * Encapsulates a running [Presenter] that is [Presenter.start]ed automatically.
 */
public class Presentation internal constructor(
    public val presenter: Presenter<*, *>,
    private val job: Job
) {
    /**
     * Cancel the running [Presenter].
     *
     * @see [Job.cancel]
     */
    public fun stop(): Boolean = job.cancel()
}
