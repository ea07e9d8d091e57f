/*
 * Producer body behind LocationSync's takeUntil. It passes each element, together with its
 * zero-based index, to the predicate.
 */
package com.zenmero.sync.location

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consume

internal class TakeUntilProducer<E>(
    private val channel: ReceiveChannel<E>,
    private val predicate: suspend (Int, E) -> Boolean
) : suspend (ProducerScope<E>) -> Unit {

    // Forwards each element, stopping after the first one that matches the predicate.
    override suspend fun invoke(scope: ProducerScope<E>) {
        var i = 0
        // consume cancels the source channel when the loop ends, including after the break.
        channel.consume {
            for (element in this) {
                // Sending before testing means the element that matches is forwarded too.
                scope.send(element)
                if (predicate(i++, element)) {
                    break
                }
            }
        }
    }
}
