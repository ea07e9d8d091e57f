/*
 * Holds the one shared factory, which is created when this holder class is initialized.
 */
package com.zenmero.www.zenmero.data.util;

abstract class UserAgentInterceptor_Factory$InstanceHolder {
  static final UserAgentInterceptor_Factory INSTANCE = new UserAgentInterceptor_Factory();
}
