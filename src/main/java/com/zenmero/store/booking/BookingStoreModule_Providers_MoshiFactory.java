/*
 * Supplies Moshi through Dagger by calling BookingStoreModule.Providers.moshi() on each get and
 * turning a null result into a NullPointerException. The factory keeps no state, so create always
 * hands back the one shared INSTANCE.
 */
package com.zenmero.store.booking;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookingStoreModule_Providers_MoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return Preconditions.checkNotNull(
        BookingStoreModule.Providers.moshi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Moshi> create() {
    return INSTANCE;
  }

  private static final BookingStoreModule_Providers_MoshiFactory INSTANCE =
      new BookingStoreModule_Providers_MoshiFactory();
}
