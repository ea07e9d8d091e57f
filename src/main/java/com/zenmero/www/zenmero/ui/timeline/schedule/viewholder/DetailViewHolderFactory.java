/*
 * Creates DetailViewHolder instances for row views. It stores providers for Picasso and the
 * "EXPAND_STOPS" relay, and asks them for values on every create call. Null providers are rejected
 * in the constructor, and null views or provided values are rejected in create. Each rejection is
 * a NullPointerException that names the argument index.
 */
package com.zenmero.www.zenmero.ui.timeline.schedule.viewholder;

import android.util.SparseBooleanArray;
import android.view.View;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

final class DetailViewHolderFactory {
    private final Provider<Picasso> picassoProvider;
    private final Provider<BehaviorRelay<SparseBooleanArray>> expandStopsRelayProvider;

    @Inject DetailViewHolderFactory(
            Provider<Picasso> picassoProvider,
            @Named("EXPAND_STOPS") Provider<BehaviorRelay<SparseBooleanArray>> expandStopsRelayProvider) {
        this.picassoProvider = checkNotNull(picassoProvider, 1);
        this.expandStopsRelayProvider = checkNotNull(expandStopsRelayProvider, 2);
    }

    /**
     * Providers are queried on each call, so whether holders share one Picasso or relay depends on
     * how those bindings are scoped.
     */
    DetailViewHolder create(View view) {
        return new DetailViewHolder(checkNotNull(view, 1), checkNotNull(picassoProvider.get(), 2),
                checkNotNull(expandStopsRelayProvider.get(), 3));
    }

    /**
     * argumentIndex is the 1-based position of the checked argument and is used only in the
     * exception message.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                    + argumentIndex);
        }
        return reference;
    }
}
