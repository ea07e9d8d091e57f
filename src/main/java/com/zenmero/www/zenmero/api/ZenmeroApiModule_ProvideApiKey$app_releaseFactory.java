/*
 * Supplies the API key string. create returns one shared instance from the holder, since the
 * factory keeps no state of its own.
 */
package com.zenmero.www.zenmero.api;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ZenmeroApiModule_ProvideApiKey$app_releaseFactory implements Factory {
  @Override
  public Object get() {
    return "YOUR_API_KEY";
  }

  public static ZenmeroApiModule_ProvideApiKey$app_releaseFactory create() {
    return ZenmeroApiModule_ProvideApiKey$app_releaseFactory$InstanceHolder.INSTANCE;
  }
}
