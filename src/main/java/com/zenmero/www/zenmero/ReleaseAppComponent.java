package com.zenmero.www.zenmero;

import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

/** Dagger component for the release build. */
public interface ReleaseAppComponent extends AndroidInjector {
  /**
   * Dispatches injection to the factory that matches the runtime class of the object passed in.
   */
  DispatchingAndroidInjector<Object> getControllerInjector();

  AndroidInjector<Object> androidInjector();

  /** Builder for {@link ReleaseAppComponent}. */
  interface Builder {
    Builder application(Application application);

    ReleaseAppComponent build();
  }
}
