/*
 * Dagger Android factory type that creates the injector for ShareSenderBroadcastReceiver
 * instances.
 */
package com.zenmero.www.zenmero;

import dagger.android.AndroidInjector;

public interface ShareSenderBroadcastReceiver_InjectorModule_ContributeInjector$ShareSenderBroadcastReceiverSubcomponent$Factory
    extends AndroidInjector.Factory<ShareSenderBroadcastReceiver> {}
