package com.zenmero.www.zenmero.api;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ZenmeroApiModule_ProvideApiKey$app_releaseFactory implements Factory {
  @Override
  public Object get() {
    // Reading the field makes sure the module class is initialized.
    int unused = ZenmeroApiModule.$r8$clinit;
    return "YOUR_API_KEY";
  }

  public static ZenmeroApiModule_ProvideApiKey$app_releaseFactory create() {
    return ZenmeroApiModule_ProvideApiKey$app_releaseFactory$InstanceHolder.INSTANCE;
  }
}
