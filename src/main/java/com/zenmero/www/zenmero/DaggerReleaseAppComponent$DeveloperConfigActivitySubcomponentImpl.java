/*
 * Injects DeveloperConfigActivity by giving it a presenter provider built once in the constructor
 * from the application component's user store, config store and feature flag providers. inject
 * only assigns that provider, so presenters are resolved when the activity calls get() on it, not
 * during injection.
 */
package com.zenmero.www.zenmero;

import com.zenmero.ui.config.DeveloperConfigPresenter_Factory;
import com.zenmero.www.zenmero.ui.developerconfig.DeveloperConfigActivity;

import dagger.android.AndroidInjector;

import javax.inject.Provider;

final class DaggerReleaseAppComponent$DeveloperConfigActivitySubcomponentImpl implements AndroidInjector {
    final DaggerReleaseAppComponent component;
    private Provider developerConfigPresenterProvider;

    public void inject(Object instance) {
        ((DeveloperConfigActivity) instance).presenterProvider = this.developerConfigPresenterProvider;
    }

    DaggerReleaseAppComponent$DeveloperConfigActivitySubcomponentImpl(DaggerReleaseAppComponent daggerReleaseAppComponent, DeveloperConfigActivity developerConfigActivity, DaggerReleaseAppComponent$1 unused) {
        this.component = daggerReleaseAppComponent;
        this.developerConfigPresenterProvider = new DeveloperConfigPresenter_Factory(daggerReleaseAppComponent.userStore$app_releaseProvider, daggerReleaseAppComponent.configStoreProvider, daggerReleaseAppComponent.featureFlags$app_releaseProvider);
    }
}
