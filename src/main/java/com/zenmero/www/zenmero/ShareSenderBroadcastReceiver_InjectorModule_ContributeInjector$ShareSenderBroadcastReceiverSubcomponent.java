/*
 * Dagger Android injector type whose inject call fills a ShareSenderBroadcastReceiver's
 * dependencies.
 */
package com.zenmero.www.zenmero;

import dagger.android.AndroidInjector;

public interface ShareSenderBroadcastReceiver_InjectorModule_ContributeInjector$ShareSenderBroadcastReceiverSubcomponent
    extends AndroidInjector<ShareSenderBroadcastReceiver> {}
