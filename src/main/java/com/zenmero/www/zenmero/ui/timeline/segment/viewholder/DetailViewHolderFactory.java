/*
 * Creates DetailViewHolder instances for given views, taking the expand-stops relay and the user
 * store from providers on each create call. The providers are checked for null once, at
 * construction. Every create checks each argument again before building the holder.
 */
package com.zenmero.www.zenmero.ui.timeline.segment.viewholder;

import android.view.View;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.zenmero.www.zenmero.store.user.UserStore;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

final class DetailViewHolderFactory {
  private final Provider<BehaviorRelay<Boolean>> expandStopsRelayProvider;
  private final Provider<UserStore> userStoreProvider;

  @Inject DetailViewHolderFactory(@Named("EXPAND_STOPS") Provider<BehaviorRelay<Boolean>> expandStopsRelayProvider,
    Provider<UserStore> userStoreProvider) {
    // The indexes here are 1 and 2, but in create they are 2 and 3, because there the view comes
    // first.
    this.expandStopsRelayProvider = checkNotNull(expandStopsRelayProvider, 1);
    this.userStoreProvider = checkNotNull(userStoreProvider, 2);
  }

  DetailViewHolder create(View view) {
    return new DetailViewHolder(checkNotNull(view, 1), checkNotNull(expandStopsRelayProvider.get(), 2),
        checkNotNull(userStoreProvider.get(), 3));
  }

  /**
   * Throws NullPointerException with the argument's index instead of passing null along; for
   * example, a relay provider that yields null during create reports index 2.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
