package com.zenmero.www.zenmero.data;

import com.google.android.material.R$style;
import com.zenmero.ui.widget.tronicon.R$dimen;
import com.zenmero.uidgenerator.UidGenerator;

import dagger.internal.Factory;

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
    boolean isTablet = isTabletProvider.get().booleanValue();
    // Kotlin default-argument constructor: mask 4 leaves the third parameter at its default
    UidGenerator generator = new UidGenerator(R$style.countryCode(), isTablet, null, 4, null);
    R$dimen.checkNotNull(generator, "Cannot return null from a non-@Nullable @Provides method");
    return generator;
  }
}
