/*
 * Creates the injector for one ShareSenderBroadcastReceiver and passes the parent component along,
 * so that injector can read the parent's providers.
 */
package com.zenmero.www.zenmero;

import dagger.android.AndroidInjector;
import dagger.android.AndroidInjector.Factory;

import java.util.Objects;

final class DaggerReleaseAppComponent$ShareSenderBroadcastReceiverSubcomponentFactory implements
    AndroidInjector.Factory {
  final DaggerReleaseAppComponent component;

  DaggerReleaseAppComponent$ShareSenderBroadcastReceiverSubcomponentFactory(DaggerReleaseAppComponent component,
      DaggerReleaseAppComponent$1 unused) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    ShareSenderBroadcastReceiver receiver = (ShareSenderBroadcastReceiver) instance;
    // A null receiver throws NullPointerException here; an object of another type has already
    // failed the cast above with ClassCastException.
    Objects.requireNonNull(receiver);
    return new DaggerReleaseAppComponent$ShareSenderBroadcastReceiverSubcomponentImpl(component, receiver);
  }
}
