package com.zenmero.www.zenmero;

import dagger.android.AndroidInjector;

/** Dagger component for the release build. */
public interface ReleaseAppComponent extends AndroidInjector {
}
