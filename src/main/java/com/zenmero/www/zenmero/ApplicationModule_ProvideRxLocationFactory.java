/*
 * Supplies RxLocation through Dagger by resolving three providers: the settings client, the fused
 * location client and the qualified Boolean subject. It passes all three to the static
 * ApplicationModule.provideRxLocation. A null result becomes a NullPointerException, and the
 * static proxy makes the same call without providers or the null check.
 */
package com.zenmero.www.zenmero;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;
import com.zenmero.www.zenmero.rxlocation.RxLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.Subject;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_ProvideRxLocationFactory implements Factory<RxLocation> {
  private final Provider<SettingsClient> settingsClientProvider;

  private final Provider<FusedLocationProviderClient> locationClientProvider;

  // The element type alone does not carry the qualifier, so whoever calls create must pass the
  // provider bound under the resolved-location-settings name.
  private final Provider<Subject<Boolean>> didResolveLocationSubjectProvider;

  public ApplicationModule_ProvideRxLocationFactory(
      Provider<SettingsClient> settingsClientProvider,
      Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<Subject<Boolean>> didResolveLocationSubjectProvider) {
    this.settingsClientProvider = settingsClientProvider;
    this.locationClientProvider = locationClientProvider;
    this.didResolveLocationSubjectProvider = didResolveLocationSubjectProvider;
  }

  @Override
  public RxLocation get() {
    // All three providers are resolved on every get, in constructor order, and the resulting
    // values go straight into the RxLocation constructor through the module.
    return Preconditions.checkNotNull(
        ApplicationModule.provideRxLocation(
            settingsClientProvider.get(),
            locationClientProvider.get(),
            didResolveLocationSubjectProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxLocation> create(
      Provider<SettingsClient> settingsClientProvider,
      Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<Subject<Boolean>> didResolveLocationSubjectProvider) {
    // The three providers are kept as given and are not resolved until get is called.
    return new ApplicationModule_ProvideRxLocationFactory(
        settingsClientProvider, locationClientProvider, didResolveLocationSubjectProvider);
  }

  /**
   * Proxies {@link
   * ApplicationModule#provideRxLocation(SettingsClient,FusedLocationProviderClient,Subject)}.
   */
  public static RxLocation proxyProvideRxLocation(
      SettingsClient settingsClientClient,
      FusedLocationProviderClient locationClientClient,
      Subject<Boolean> didResolveLocationSubject) {
    // This skips the null check, so callers get the module's result unchanged.
    return ApplicationModule.provideRxLocation(
        settingsClientClient, locationClientClient, didResolveLocationSubject);
  }
}
