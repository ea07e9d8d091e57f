/*
 * Holds the one shared factory, which is created when this holder class is first initialized.
 */
package com.zenmero.www.zenmero.api;

abstract class ZenmeroApiModule_ProvideApiKey$app_releaseFactory$InstanceHolder {
  static final ZenmeroApiModule_ProvideApiKey$app_releaseFactory INSTANCE = new ZenmeroApiModule_ProvideApiKey$app_releaseFactory();
}
