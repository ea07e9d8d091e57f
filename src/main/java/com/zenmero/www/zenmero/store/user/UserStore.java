package com.zenmero.www.zenmero.store.user;

import com.zenmero.uidgenerator.Uid;
import com.zenmero.www.zenmero.store.user.model.User;

import kotlinx.coroutines.channels.ReceiveChannel;

public interface UserStore {
  Uid getUid();

  void setUid(Uid uid);

  ReceiveChannel<String> getSessionId();

  ReceiveChannel<User> getUser();

  ReceiveChannel<Provider> getProvider();

  User getCurrentUser();

  void setCurrentUser(User user);

  String getCurrentSessionId();

  void setCurrentSessionId(String sessionId);

  Provider getCurrentProvider();

  void setCurrentProvider(Provider provider);

  boolean isLoggedIn();

  /** Ends the session; the user's settings stay. */
  void signOut();

  /** Ends the session and forgets the user's settings. */
  void clear();

  /**
   * Not javax.inject.Provider; files importing both must qualify one of them.
   */
  enum Provider
  {
    /**
     * getProviderName() returns the lower-case string, e.g. FACEBOOK gives "facebook", not
     * name()'s "FACEBOOK".
     */
    GOOGLE("google"),
    ZENMERO("zenmero"),
    FACEBOOK("facebook");

    private final String providerName;

    Provider(String providerName) {
      this.providerName = providerName;
    }

    /** The name as a string */
    public final String getProviderName() {
      return providerName;
    }
  }
}
