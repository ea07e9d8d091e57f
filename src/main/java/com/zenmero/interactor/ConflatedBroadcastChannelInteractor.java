/*
 * Base for interactors whose invoke runs as a suspending call and publishes outcomes through
 * sendResult into a conflated broadcast channel. Consumers read through the one subscription
 * returned by getResults.
 */
package com.zenmero.interactor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.ConflatedBroadcastChannel;
import kotlinx.coroutines.channels.ReceiveChannel;


public abstract class ConflatedBroadcastChannelInteractor<A, R> {
    @NonNull
    private final ConflatedBroadcastChannel<R> _results = new ConflatedBroadcastChannel<>();
    @NonNull
    private final ReceiveChannel<R> results = _results.openSubscription();

    public final void sendResult(@NonNull R result) {
        // Offers the result to the conflated channel without suspending
        _results.offer(result);
    }

    public final ReceiveChannel<R> getResults() {
        return results;
    }

    @Nullable
    public abstract Object invoke(
            A actionModel,
            @NonNull Continuation<? super Unit> $completion);
}
