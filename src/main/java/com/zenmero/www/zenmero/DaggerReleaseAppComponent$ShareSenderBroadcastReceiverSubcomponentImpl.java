/*
 * Fills a ShareSenderBroadcastReceiver's analytics field from the parent component's analytics
 * provider. The receiver given to the constructor is not kept, so inject must be handed the
 * instance to fill.
 */
package com.zenmero.www.zenmero;

import com.zenmero.analytics.FirebaseAnalytics;

import dagger.android.AndroidInjector;

final class DaggerReleaseAppComponent$ShareSenderBroadcastReceiverSubcomponentImpl implements
    AndroidInjector {
  final DaggerReleaseAppComponent component;

  DaggerReleaseAppComponent$ShareSenderBroadcastReceiverSubcomponentImpl(DaggerReleaseAppComponent component,
      ShareSenderBroadcastReceiver receiver) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    injectShareSenderBroadcastReceiver((ShareSenderBroadcastReceiver) instance);
  }

  private ShareSenderBroadcastReceiver injectShareSenderBroadcastReceiver(
      ShareSenderBroadcastReceiver instance) {
    // The field is assigned directly, so it cannot be private in the receiver.
    instance.analytics = (FirebaseAnalytics) component.analytics$app_releaseProvider.get();
    return instance;
  }
}
