/*
 * Gives Android code the ApplicationComponent through Context.getSystemService under a private
 * service name. matchesService lets whatever answers getSystemService recognise that name.
 */
package com.zenmero.www.zenmero;

import android.content.Context;

public final class ApplicationInjector {

  private static final String INJECTOR_SERVICE = "com.zenmero.www.zenmero.application_injector";

  public static ApplicationComponent obtain(Context context) {
    //noinspection ResourceType
    return (ApplicationComponent) context.getSystemService(INJECTOR_SERVICE);
  }

  public static boolean matchesService(String name) {
    return INJECTOR_SERVICE.equals(name);
  }

  /**
   * Throwing here also blocks instances made through reflection.
   */
  private ApplicationInjector() {
    throw new AssertionError("No instances.");
  }

}
