/*
 * Dagger factory that builds a new UidGenerator on each get() call. It combines the injected
 * tablet flag with the current locale country code and the system default-zone clock.
 */
package com.zenmero.www.zenmero.data;

import com.zenmero.locales.Locales;
import dagger.internal.Preconditions;
import com.zenmero.uidgenerator.UidGenerator;

import dagger.internal.Factory;
import org.threeten.bp.Clock;

import javax.inject.Provider;

public final class UidGeneratorModule_UidGenerator$app_releaseFactory
    implements Factory<UidGenerator> {
  private final Provider<Boolean> isTabletProvider;

  public UidGeneratorModule_UidGenerator$app_releaseFactory(
      Provider<Boolean> isTabletProvider) {
    this.isTabletProvider = isTabletProvider;
  }

  @Override
  public UidGenerator get() {
    // Unboxing means a null Boolean from the provider would throw here.
    boolean isTablet = isTabletProvider.get().booleanValue();
    // Country code and clock are obtained directly on each call rather than injected, so they
    // reflect the state at creation time.
    UidGenerator generator = new UidGenerator(Locales.countryCode(), isTablet, Clock.systemDefaultZone());
    Preconditions.checkNotNull(generator, "Cannot return null from a non-@Nullable @Provides method");
    return generator;
  }
}
