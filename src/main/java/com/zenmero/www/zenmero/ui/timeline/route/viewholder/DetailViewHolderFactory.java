/*
 * Builds DetailViewHolder rows for a given view, with the relay and UserStore supplied through
 * Dagger providers. The providers are stored at construction. Each create call asks them for
 * current instances and null-checks the view and both values, so a missing dependency fails with a
 * NullPointerException that names the argument index.
 */
package com.zenmero.www.zenmero.ui.timeline.route.viewholder;

import android.view.View;

import com.jakewharton.rxrelay2.Relay;
import com.zenmero.www.zenmero.store.user.UserStore;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

final class DetailViewHolderFactory {
  private final Provider<Relay<Integer>> segmentClickedRelay;
  private final Provider<UserStore> userStore;

  @Inject
  DetailViewHolderFactory(
      @Named("SEGMENT_CLICKED") Provider<Relay<Integer>> segmentClickedRelay,
      Provider<UserStore> userStore) {
    this.segmentClickedRelay = checkNotNull(segmentClickedRelay, 1);
    this.userStore = checkNotNull(userStore, 2);
  }

  DetailViewHolder create(View view) {
    return new DetailViewHolder(checkNotNull(view, 1), checkNotNull(segmentClickedRelay.get(), 2),
        checkNotNull(userStore.get(), 3));
  }

  /**
   * argumentIndex counts from 1 in passing order. Example: a null UserStore from create reports
   * index 3.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
