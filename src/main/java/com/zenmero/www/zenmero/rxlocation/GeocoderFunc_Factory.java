/*
 * Each get() constructs a new GeocoderFunc, and with it a new Geocoder, from the Context and
 * Locale its two providers return; create wraps those providers in a new factory.
 */
package com.zenmero.www.zenmero.rxlocation;

import android.content.Context;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

public final class GeocoderFunc_Factory implements Factory<GeocoderFunc> {
  private final Provider<Context> contextProvider;

  private final Provider<Locale> localeProvider;

  public GeocoderFunc_Factory(Provider<Context> contextProvider, Provider<Locale> localeProvider) {
    this.contextProvider = contextProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public GeocoderFunc get() {
    return new GeocoderFunc(contextProvider.get(), localeProvider.get());
  }

  public static Factory<GeocoderFunc> create(
      Provider<Context> contextProvider, Provider<Locale> localeProvider) {
    return new GeocoderFunc_Factory(contextProvider, localeProvider);
  }
}
