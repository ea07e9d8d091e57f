package com.zenmero.www.zenmero.store.user;

public enum UserStore$Provider
{
  GOOGLE("google"),
  ZENMERO("zenmero"),
  FACEBOOK("facebook");

  private final String providerName;

  UserStore$Provider(String providerName) {
    this.providerName = providerName;
  }

  /** The name as a string */
  public final String getProviderName() {
    return providerName;
  }
}
