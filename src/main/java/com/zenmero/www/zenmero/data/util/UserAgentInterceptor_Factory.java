/*
 * Makes a new UserAgentInterceptor on each get with no inputs. create hands back the single
 * stateless factory from the holder.
 */
package com.zenmero.www.zenmero.data.util;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserAgentInterceptor_Factory implements Factory {
  @Override
  public Object get() {
    return new UserAgentInterceptor();
  }

  public static UserAgentInterceptor_Factory create() {
    return UserAgentInterceptor_Factory$InstanceHolder.INSTANCE;
  }
}
