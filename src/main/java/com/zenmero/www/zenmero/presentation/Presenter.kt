package com.zenmero.www.zenmero.presentation

import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.channels.ReceiveChannel
import kotlinx.coroutines.experimental.channels.SendChannel

/**
 * A presenter for a [ModelT] that accepts [EventT]s through the [events] channel.
 */
public interface Presenter<ModelT, EventT> {
    /**
     * A stream of [ModelT]s.
     */
    public val models: ReceiveChannel<ModelT>

    /**
     * A stream of [EventT]s. This is a send channel that you can push events into and the
     * [Presenter] will react accordingly.
     */
    public val events: SendChannel<EventT>

    /**
     * Start this presenter. The returned [Job] runs it until cancelled.
     */
    public fun start(): Job
}
