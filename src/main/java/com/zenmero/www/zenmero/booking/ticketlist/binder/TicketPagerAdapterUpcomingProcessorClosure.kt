/*
 * Takes queued (old, new) ticket list pairs one at a time, computes a DiffUtil result for each,
 * and then starts a UI-context coroutine carrying the new list, that result and this closure,
 * which holds the adapter.
 */
package com.zenmero.www.zenmero.booking.ticketlist.binder

import androidx.recyclerview.widget.DiffUtil

import com.zenmero.www.zenmero.booking.ticketlist.presenter.Ticket

import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.channels.ActorScope
import kotlinx.coroutines.experimental.channels.consumeEach
import kotlinx.coroutines.experimental.launch

/**
 * Actor body that diffs each (old, new) ticket list pair off the main thread
 * and hands the result to the UI context.
 */
internal class TicketPagerAdapterUpcomingProcessorClosure(
    val adapter: TicketPagerAdapter
) : suspend ActorScope<Pair<List<Ticket>, List<Ticket>>>.() -> Unit {

    override suspend fun invoke(receiver: ActorScope<Pair<List<Ticket>, List<Ticket>>>) {
        // consumeEach handles pairs one after another until the channel closes, so two diffs never
        // run at the same time.
        receiver.consumeEach {
            val (oldData, newData) = it

            // The diff runs in the actor's own context; only the launch below moves work to UI.
            val result = DiffUtil.calculateDiff(TicketDiffer(oldData, newData))
            launch(
                UI,
                block = TicketPagerAdapterUpcomingProcessorDoResumeInlinedConsumeEachLambda1x1(
                    newData,
                    result,
                    this@TicketPagerAdapterUpcomingProcessorClosure
                )
            )
        }
    }
}
